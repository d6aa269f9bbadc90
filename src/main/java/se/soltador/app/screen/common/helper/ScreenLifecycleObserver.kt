package se.soltador.app.screen.common.helper
