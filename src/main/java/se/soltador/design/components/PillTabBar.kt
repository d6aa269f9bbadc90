package se.soltador.design.components
