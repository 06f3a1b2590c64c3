// Stand-in for anko's find: findViewById on an activity or a view.
package org.jetbrains.anko

import android.app.Activity
import android.view.View

fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
