package com.s8.s8launcher.galaxys88;

/** A visitor of the desktop's items. */
interface ItemVisitor {
}
