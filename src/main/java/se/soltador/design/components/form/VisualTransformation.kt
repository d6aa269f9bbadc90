package se.soltador.design.components.form
