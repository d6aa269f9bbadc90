package se.soltador.app.screen.main
