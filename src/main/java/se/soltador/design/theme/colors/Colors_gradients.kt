package se.soltador.design.theme.colors
