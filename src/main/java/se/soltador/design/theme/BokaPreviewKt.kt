package se.soltador.design.theme
