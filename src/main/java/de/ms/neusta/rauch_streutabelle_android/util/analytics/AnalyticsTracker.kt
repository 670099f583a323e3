/*
 * Builds Firebase Analytics events from the app's stored profiles, stored favorites and product
 * views. Each method gets the FirebaseAnalytics instance from the application context and fills a
 * Bundle with string parameters. Parameter keys, event names and user property names come from the
 * EventColumn, EventName and UserProperty enums. Most events carry the default locale string as
 * the country parameter. Profile and favorite counts are read from ProfileDataPersistenceHelper at
 * call time, so each count reflects what is stored at that moment; the methods keep no state
 * between calls.
 */
package de.ms.neusta.rauch_streutabelle_android.util.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import de.ms.neusta.rauch_streutabelle_android.RauchApp
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.rauch_db.Streugut
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Favorite
import de.ms.neusta.rauch_streutabelle_android.data.database.objects.user.Profil
import de.ms.neusta.rauch_streutabelle_android.util.ProfileDataPersistenceHelper
import de.ms.neusta.rauch_streutabelle_android.util.UiUtils

import java.util.Locale

class AnalyticsTracker {
    companion object {

        /**
         * First logs the overall profile count through sendProfilesCount, then logs one
         * VALUE_PROFILES event per stored profile, and each of those events repeats the total. For
         * example, three profiles give one count event plus three profile events, each carrying
         * "3". Missing machine or disc names are sent as empty strings. With no profiles, only the
         * count event, with value "0", goes out.
         */
        fun sendProfilesAndCount(){
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()
            sendProfilesCount()
            val profiles = ProfileDataPersistenceHelper.getProfiles(RauchApp.getInstance().applicationContext)
            for (i in profiles.indices){
                val item = profiles[i]
                val fromUserBundle = Bundle()
                fromUserBundle.putString(EventColumn.PROFILES_COUNT.get(), profiles.size.toString())
                fromUserBundle.putString(EventColumn.COUNTRY.get(), locale)
                fromUserBundle.putString(EventColumn.MACHINE_TYPE.get(), item.getStreuer()?.name ?: "")
                fromUserBundle.putString(EventColumn.DISCUS.get(), item.getScheibe()?.scheibenName ?: "")
                fromUserBundle.putString(EventColumn.WORKING_WIDTH.get(), item.arbeitsbreite.toString())
                fromUserBundle.putString(EventColumn.ELECTRICAL_DISPERSION.get(), item.isElectronicControl.toString())
                firebaseAnalytics.logEvent(EventName.VALUE_PROFILES.get(), fromUserBundle)
            }
        }

        /**
         * Sends the stored favorites total both as an event and as the COUNT_FAVORITES user
         * property. The event's parameter key is taken from EventName.FAVORITESCOUNT, not from
         * EventColumn.
         */
        fun sendFavouritesCount(){
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val favourites = ProfileDataPersistenceHelper.getFavourites(RauchApp.getInstance().applicationContext)
            val favouritesCount = favourites.size.toString()

            val bundle = Bundle()
            bundle.putString(EventName.FAVORITESCOUNT.get(), favouritesCount)
            firebaseAnalytics.logEvent(EventName.FAVORITESCOUNT.get(), bundle)
            firebaseAnalytics.setUserProperty(UserProperty.COUNT_FAVORITES.get(), favouritesCount)
        }

        /**
         * Sets the COUNT_PROFILES user property and logs a PROFILES_COUNT event, both using the
         * same count string.
         */
        private fun sendProfilesCount() {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val profiles = ProfileDataPersistenceHelper.getProfiles(RauchApp.getInstance().applicationContext)
            val profilesCount = profiles.size.toString()

            val bundle = Bundle()
            firebaseAnalytics.setUserProperty(UserProperty.COUNT_PROFILES.get(), profilesCount)
            bundle.putString(EventColumn.PROFILES_COUNT.get(), profilesCount)
            firebaseAnalytics.logEvent(EventName.PROFILES_COUNT.get(), bundle)
        }

        /**
         * Reports one favorite along with the current stored favorites total, which is set as the
         * FAVORITESCOUNT user property and also sent in the event. The favorite's own profile
         * supplies the machine, disc, WORKING_WIDTH and electronic-control values, with empty
         * strings for missing names.
         */
        fun sendFavoriteAndCount(favorite: Favorite){
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()

            val favourites = ProfileDataPersistenceHelper.getFavourites(RauchApp.getInstance().applicationContext)
            val favouritesCount = favourites.size.toString()

            firebaseAnalytics.setUserProperty(UserProperty.FAVORITESCOUNT.get(), favouritesCount)
            val bundle = Bundle()
            bundle.putString(EventColumn.FAVORITES_COUNT.get(), favouritesCount)
            bundle.putString(EventColumn.COUNTRY.get(), locale)
            bundle.putString(EventColumn.MACHINE_TYPE.get(), favorite.profile.streuer?.name ?: "")
            bundle.putString(EventColumn.DISCUS.get(), favorite.profile.scheibe?.scheibenName ?: "")
            bundle.putString(EventColumn.WORKING_WIDTH.get(), favorite.profile.arbeitsbreite.toString())
            bundle.putString(EventColumn.ELECTRICAL_DISPERSION.get(), favorite.profile.isElectronicControl.toString())
            firebaseAnalytics.logEvent(EventName.FAVORITESCOUNT.get(), bundle)
        }

        /**
         * Returns without logging anything when the profile or product is null. A null normalSpaet
         * becomes an empty string, while a null duengerGruppe leaves the group key out entirely.
         * The createdFavourite flag picks the event: true logs CREATED_DETAIL_FAVOURITE, false
         * logs CALLED_DETAIL_TABLE.
         */
        fun sendDetailTableView(profile: Profil?, product: Streugut?, duengerGruppe: String?, normalSpaet: Int?, createdFavourite: Boolean) {
            if (profile == null || product == null) return
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()
            val bundle = Bundle()
            bundle.putString(EventColumn.NAME.get(), UiUtils.getProductDisplayName(product))
            bundle.putString(EventColumn.NORMAL_SPAET.get(), if (normalSpaet != null) normalSpaet.toString() else "")
            if (duengerGruppe != null) bundle.putString(EventColumn.DUENGER_GRUPPE.get(), duengerGruppe)
            bundle.putString(EventColumn.COUNTRY.get(), locale)
            bundle.putString(EventColumn.MACHINE_TYPE.get(), profile.streuer?.name ?: "")
            bundle.putString(EventColumn.DISCUS.get(), profile.scheibe?.scheibenName)
            bundle.putString(EventColumn.WORKING_WIDTH.get(), profile.arbeitsbreite.toString())
            bundle.putString(EventColumn.ELECTRICAL_DISPERSION.get(), profile.isElectronicControl.toString())
            firebaseAnalytics.logEvent(if (createdFavourite) EventName.CREATED_DETAIL_FAVOURITE.get() else EventName.CALLED_DETAIL_TABLE.get(), bundle)
        }

        /**
         * The caller chooses the event name. FROM_DIS is set to the string "false", which tells
         * these events apart from those sent by sendDisCalled.
         */
        fun sendProductCalled(eventName: String, produktName: String, normalSpaet: Int, duengerGruppe: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()
            val bundle = Bundle()
            bundle.putString(EventColumn.NAME.get(), produktName)
            bundle.putString(EventColumn.NORMAL_SPAET.get(), normalSpaet.toString())
            bundle.putString(EventColumn.COUNTRY.get(), locale)
            bundle.putString(EventColumn.DUENGER_GRUPPE.get(), duengerGruppe)
            bundle.putString(EventColumn.FROM_DIS.get(), "false")
            firebaseAnalytics.logEvent(eventName, bundle)
        }

        /**
         * Always logs CALLED_DIS with FROM_DIS set to "true". Unlike sendProductCalled, it sends
         * no NORMAL_SPAET parameter.
         */
        fun sendDisCalled(produktName: String, duengerGruppe: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()
            val bundle = Bundle()
            bundle.putString(EventColumn.NAME.get(), produktName)
            bundle.putString(EventColumn.COUNTRY.get(), locale)
            bundle.putString(EventColumn.FROM_DIS.get(), "true")
            bundle.putString(EventColumn.DUENGER_GRUPPE.get(), duengerGruppe)
            firebaseAnalytics.logEvent(EventName.CALLED_DIS.get(), bundle)
        }

        /**
         * Logs the event name given by the caller with only the country parameter.
         */
        fun sendToolCalled(eventName: String) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()
            val bundle = Bundle()
            bundle.putString(EventColumn.COUNTRY.get(), locale)
            firebaseAnalytics.logEvent(eventName, bundle)
        }

        /**
         * Logs EVENT_PROFILE_INVALID with the country as its only parameter.
         */
        fun sendProfileRemovedByValidation() {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(RauchApp.getInstance().applicationContext)
            val locale = Locale.getDefault().toString()
            val bundle = Bundle()
            bundle.putString(EventColumn.COUNTRY.get(), locale)
            firebaseAnalytics.logEvent(EventName.EVENT_PROFILE_INVALID.get(), bundle)
        }
    }
}
