/*
 * Shows a Flutter screen in a fragment by attaching the layout's FlutterView to an engine created
 * earlier and cached under "eps_engine". If the cache holds no engine, nothing is attached and the
 * lifecycle relays do nothing. The view starts invisible and becomes visible only when this
 * fragment's b() override runs; the fragment is passed to the view in onViewCreated. Resume, pause
 * and stop are relayed to the engine's lifecycle channel, and the view is detached when the
 * fragment's view is destroyed.
 */
package com.dalrevex.dj.enterprise_service

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rong.cheng.enterprise_service.R
import com.dalrevex.dj.business_api.callback.KeyEventListener
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.c.b
import qiu.niorgai.StatusBarCompat

class EnterpriseServiceFragment : Fragment(), KeyEventListener, b {

    private var flutterEngine: FlutterEngine? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.eps_home_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.activity?.let { StatusBarCompat.b(it) }
        requireView().findViewById<FlutterView>(R.id.flutter_container).a(this)

        // Stays hidden until b() sets it to VISIBLE.
        requireView().findViewById<FlutterView>(R.id.flutter_container).visibility = View.INVISIBLE

        // The engine is only looked up here, never created, so the field stays null unless the
        // cache already holds the key.
        var engine = FlutterEngineCache.getInstance().get("eps_engine")
        if (engine != null) {
            flutterEngine = engine
            requireView().findViewById<FlutterView>(R.id.flutter_container).attachToFlutterEngine(engine)
        }

    }

    override fun onResume() {
        super.onResume()

        // Resume, pause and stop map in turn to the engine's resumed, inactive and paused states.
        flutterEngine?.lifecycleChannel?.appIsResumed()
    }

    override fun onPause() {
        super.onPause()
        flutterEngine?.lifecycleChannel?.appIsInactive()
    }

    override fun onStop() {
        super.onStop()

        flutterEngine?.lifecycleChannel?.appIsPaused()
    }

    /**
     * Only the view is detached. The engine is not destroyed and stays in the cache, so a
     * recreated view can attach to it again in onViewCreated.
     */
    override fun onDestroyView() {
        view?.findViewById<FlutterView>(R.id.flutter_container)?.detachFromFlutterEngine()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The status bar call runs only when the fragment becomes visible again; hiding does
        // nothing.
        if (!hidden) {
            StatusBarCompat.a(this.activity as Activity)
        }
    }


    override fun b() {
        view?.findViewById<FlutterView>(R.id.flutter_container)?.visibility = View.VISIBLE

    }

    override fun a() {

    }


    /**
     * Always returns false, so this fragment never consumes a key event.
     */
    override fun onKey(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }


}
