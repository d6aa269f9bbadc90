package se.soltador.app.common.ui.composeui
