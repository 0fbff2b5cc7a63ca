/*
 * Checks the elder home page inside ElderZoneActivity. Location permission is granted and a
 * last-known GPS fix is injected into the shadow LocationManager, so distances are measured from a
 * fixed point. The test waits for the fragment's pager and hot-service list to load. It then
 * checks the four hot services, which header views are shown, the three place tabs, and the
 * distance text of the first item on the pager's first page.
 */
package com.fenbetor.onecard

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbetor.longyan.R
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.onecard.adapter.NearbyAdapter
import com.fenbetor.ms.onecard.ui.activity.ElderZoneActivity
import com.fenbetor.ms.onecard.ui.fragment.ElderNewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The elder zone: the elder home page, its places measured from where the user is. */
class ElderZoneTest : BackendTest() {

    @Test
    fun theElderHomeShowsFourHotServicesAndThePlacesNearestFirst() {
        val app = RuntimeEnvironment.getApplication()
        // The permission, the enabled provider and the last known fix are all set before the
        // activity starts, so the fix already exists when the page first reads location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER)
        here.latitude = 25.0800  // at the pharmacy, 1.9 km from the first hospital
        here.longitude = 117.0210
        here.time = System.currentTimeMillis()
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)

        val screen = Robolectric.buildActivity(ElderZoneActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.elder_zone) as ElderNewFragment
        // The pager and the hot list fill asynchronously, so both are awaited before any
        // assertion.
        waitFor { page.binding.viewPager.visibility == View.VISIBLE && page.hotServiceAdapter!!.data.isNotEmpty() }
        assertEquals(listOf("电子社保卡", "乘车码", "养老金查询", "老年优待证"), page.hotServiceAdapter!!.data.map { it.name })
        assertEquals(View.VISIBLE, page.binding.tvHotMore.visibility)
        assertEquals(View.GONE, page.binding.tvSearch.visibility)
        assertEquals(listOf("医院", "药店", "景区"), (0..2).map { page.binding.tabLayout.getTabAt(it)!!.text.toString() })
        // Pager pages are created separately, so the first page is awaited again before its
        // RecyclerView is read.
        waitFor { page.binding.viewPager.getChildAt(0) != null }
        val hospitals = (page.binding.viewPager.getChildAt(0) as RecyclerView).adapter as NearbyAdapter
        // The first hospital item reads 1.9km, measured from the fix set above.
        assertEquals("1.9km", hospitals.data[0].distance)
    }
}
