/*
 * Shows the notifications screen as one text view whose content comes from NotificationsViewModel.
 * onCreateView inflates the layout, requires text_notifications, wraps root and text in
 * OverlayBinding, then observes the view model's text through TextViewConsumer. onDestroyView
 * clears binding.
 */
package com.melvilia.toparcade.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.binding.OverlayBinding
import app.ui.notifications.NotificationsViewModel
import app.ui.notifications.TextViewConsumer

import com.melvilia.toparcade.R

class NotificationsFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var notificationsViewModel: NotificationsViewModel
    var binding: OverlayBinding? = null


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_notifications, container, false)
        val textView = root.findViewById<TextView>(R.id.text_notifications)
        // A layout without this ID fails here with the full resource name in the message.
        if (textView == null) {
            val resourceName = root.resources.getResourceName(R.id.text_notifications)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = OverlayBinding(
            root as ConstraintLayout,
            textView
        )
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed,
        // not only when the fragment is.
        notificationsViewModel!!.text.observe(
            viewLifecycleOwner,
            TextViewConsumer(binding!!.viewGuide)
        )
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
