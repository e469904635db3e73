package com.brabevo.oftheoldalmanac.databinding

/** Binding property ids; _all stands for a change of the whole observable. */
object BR {
    const val _all = 0
}
