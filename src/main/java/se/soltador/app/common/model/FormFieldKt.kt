package se.soltador.app.common.model
