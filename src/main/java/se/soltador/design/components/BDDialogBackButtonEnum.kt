package se.soltador.design.components

// Which header button BDDialog shows: none, back before the title, or close at the end.
enum class BDDialogBackButtonEnum { NONE, BACK, CLOSE }
