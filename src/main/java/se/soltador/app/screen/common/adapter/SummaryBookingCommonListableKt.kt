package se.soltador.app.screen.common.adapter
