package se.soltador.app.screen.search.v2
