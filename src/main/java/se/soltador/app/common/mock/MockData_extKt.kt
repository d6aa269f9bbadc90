package se.soltador.app.common.mock
