package se.soltador.app.component
