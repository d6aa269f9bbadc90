package se.soltador.app.screen.place.v2
