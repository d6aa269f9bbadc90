package se.soltador.app.screen.place.common
