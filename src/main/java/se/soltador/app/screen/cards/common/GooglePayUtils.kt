package se.soltador.app.screen.cards.common
