package se.soltador.app.manager.preference
