package se.soltador.app.manager.amplitude
