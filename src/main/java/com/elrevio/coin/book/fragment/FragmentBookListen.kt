/*
 * Displays a fragment whose view is inflated from a fixed layout, and empties a view cache map
 * each time that view is destroyed.
 */
package com.elrevio.coin.book.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrevio.coin.R

class FragmentBookListen: Fragment()  {

    private var viewCache: HashMap<Any?, Any?>? = null

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        // Passing false returns the view unattached, leaving the container to add it.
        return inflater.inflate(R.layout.fragment_book_listen, container, false)
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
