package se.soltador.app.screen.place.description.service
