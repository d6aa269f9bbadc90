package se.soltador.app.screen.place.details
