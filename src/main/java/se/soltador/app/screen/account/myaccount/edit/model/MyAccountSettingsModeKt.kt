package se.soltador.app.screen.account.myaccount.edit.model
