package se.soltador.app.extensions
