package se.soltador.app.screen.favorites.v2
