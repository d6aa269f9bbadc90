package se.soltador.app.feature.search.shared
