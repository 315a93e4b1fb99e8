package app.outline

import c.j.d_2

/**
 * Single shared instance of d_2.b_2; it has no state of its own.
 */
object SharedCallback : d_2.b_2
