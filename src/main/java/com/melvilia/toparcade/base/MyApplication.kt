package com.melvilia.toparcade.base

import a.n.t

import android.app.Application
import android.content.Context

import b.e.a.a_2

import com.melvilia.toparcade.observer.ApplicationObserver

import java.util.ArrayList

/**
 * Holds the application context; context stays null until onCreate has run, so reading it earlier
 * yields null.
 */
class MyApplication : Application() {
    private var appContext: Context? = null

    init {
        ArrayList<Any>()
    }

    val context: Context?
        get() = appContext


    override fun onCreate() {
        super.onCreate()
        appContext = this
        // register the application-wide lifecycle observer
        t.a_5.g.a(ApplicationObserver())
        a_2.r(this)
    }
}
