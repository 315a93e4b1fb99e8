/*
 * Inflates the dashboard layout, wraps its root and status bar view in a StatusBinding, and
 * connects the view model's text to a TextViewObserver built around that status bar view. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.melvilia.toparcade.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.StatusBinding
import app.dashboard.binding.DashboardViewModel
import app.dashboard.binding.TextViewObserver
import com.melvilia.toparcade.R

class DashboardFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var dashboardViewModel: DashboardViewModel

    private var binding: StatusBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = StatusBinding(root as ConstraintLayout, root.findViewById(R.id.real_status_bar))

        // The observer is tied to viewLifecycleOwner, not to the fragment, so the observation
        // follows the view's shorter lifetime; binding!! cannot fail because it was set on the
        // line above.
        dashboardViewModel.text.observe(viewLifecycleOwner, TextViewObserver(binding!!.realStatusBarView))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding leaves the fragment holding no views once its view is gone.
        binding = null
    }
}
