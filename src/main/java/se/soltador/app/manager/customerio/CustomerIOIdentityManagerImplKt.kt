package se.soltador.app.manager.customerio
