/*
 * Lets the user pick device contacts and send them a referral text by SMS. On create the activity
 * binds its views, attaches listeners and asks for READ_CONTACTS. Once that permission is held,
 * ContactsAsyncTask reads the contacts off the main thread through the ContentResolver and passes
 * the sorted list to setupViewDetails, which builds the adapter. The search field filters that
 * adapter. The invite button sends the adapter's selected contacts to openSmsApp, which joins
 * their numbers, builds a dynamic link for the current user, opens the SMS app, returns the
 * selection to the caller and finishes.
 */
package com.dalbeza.drivstoff.appen.activities

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseLightActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.ContactsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

import java.io.Serializable
import java.lang.ref.WeakReference

class ContactsActivity : BaseLightActivity() {

    companion object {
        private const val TAG = "ContactsActivity"
        /**
         * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
         * recognise the contacts permission reply; other codes go to the superclass.
         */
        private const val REQUEST_READ_CONTACTS = 235
    }

    private lateinit var closeButton: AppCompatImageView
    private lateinit var searchEdit: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var inviteButton: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Stays null until the background load finishes and setupViewDetails runs, so search input and
     * invite taps made before then reach it through safe calls and do nothing.
     */
    private var adapter: ContactsRecyclerViewAdapter? = null

    /**
     * Set in openSmsApp just before the selection is put into the result Intent.
     */
    private var contactsSelected: List<ReferralViewModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contacts)
        StatusBarUtil.setTransparent(this)

        KeyboardUtils.setupKeyboard(this, findViewById(R.id.contacts_content_layout))
        // initView must run before initListeners because the listeners are attached to the
        // lateinit views it assigns; touching them earlier would throw.
        initView()
        initListeners()
        getData()
    }

    /**
     * Init View.
     */
    private fun initView() {
        closeButton = findViewById(R.id.contacts_close_button)
        searchEdit = findViewById(R.id.contacts_search_edit)
        recyclerView = findViewById(R.id.contacts_recycler_view)
        inviteButton = findViewById(R.id.contacts_invite_button)
        progressBar = findViewById(R.id.contacts_progress_bar)
    }

    /**
     * Init Listeners.
     */
    private fun initListeners() {
        closeButton.setOnSingleClickListener {
            finish()
        }

        inviteButton.setOnSingleClickListener {
            openSmsApp(adapter?.getSelectedContacts())
        }

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Not used
            }

            override fun afterTextChanged(s: Editable?) {
                // Null or blank text becomes an empty string, so typing three spaces passes ""
                // rather than "   " to the filter.
                adapter?.filterData(if (s.isNullOrBlank()) "" else s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

        })
    }

    /**
     * Setup view details.
     */
    private fun setupViewDetails(contacts: List<ReferralViewModel>) {
        // The adapter is only created here, once the contact list has arrived, so each completed
        // load replaces any earlier adapter.
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ContactsRecyclerViewAdapter(contacts)
        recyclerView.adapter = adapter
    }

    /**
     * Get contacts list.
     */
    private fun getData() {
        if (checkPermission()) {
            // Loads only when permission is already held; otherwise checkPermission has just
            // requested it, and loading resumes from onRequestPermissionsResult.
            ContactsAsyncTask(this).execute(contentResolver)
        }
    }

    /**
     * Check permission.
     */
    private fun checkPermission(): Boolean {
        // Returns true at once when READ_CONTACTS is granted; otherwise it fires the system
        // request as a side effect and returns false, so the caller must wait for the result
        // callback.
        return if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_READ_CONTACTS
            )
            false
        }
    }

    /**
     * Handle permission request result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logging.debug(TAG, "Read contacts permission granted!")
                getData()
            } else {
                Logging.debug(TAG, "Read contacts permission not granted!")

                // On denial a dialog is shown whose callback calls getData again, which re-checks
                // the permission and may request it once more.
                DialogUtils.showPermissionsNotGrantedDialog(
                    this,
                    getString(R.string.message_permission_contacts_not_granted),
                    false
                ) {
                    getData()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Open SMS app for sending a prepared SMS with the contacts phone numbers.
     */
    private fun openSmsApp(contacts: List<ReferralViewModel>?) {
        // With no selection or no logged-in user id the method returns early and the activity
        // stays open.
        if (contacts.isNullOrEmpty()) return

        val userId = AppSession.getCurrentUser()?.id
        if (userId.isNullOrBlank()) return

        var contactsNumbers = ""
        // Builds a semicolon-separated recipient list that skips blank phones; phones "123" and
        // "456" give "123;456;" here, trimmed to "123;456" by removeSuffix below.
        for (contact in contacts) {
            if (!contact.phone.isNullOrBlank()) {
                contactsNumbers = "$contactsNumbers${contact.phone};"
            }
        }

        contactsNumbers = contactsNumbers.removeSuffix(";")
        contactsSelected = contacts

        // The referral target carries the current user id in its path.
        val referralLink = "https://app.example/user/${userId}"

        val androidParameters = DynamicLink.AndroidParameters.Builder("com.dalbeza.drivstoff.appen")
            .build()

        val iosParameters = DynamicLink.IosParameters.Builder("com.dalbeza.drivstoff.appen")
            .setAppStoreId("YOUR_APP_STORE_ID")
            .build()

        // buildDynamicLink assembles a DynamicLink from these parameters, and its uri is what goes
        // into the message below.
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(referralLink))
            .setDomainUriPrefix("https://referrals.app.example/referrals/")
            .setAndroidParameters(androidParameters)
            .setIosParameters(iosParameters)
            .buildDynamicLink()

        val shortLink = dynamicLink.uri.toString()
        // An smsto: URI with the joined numbers addresses all selected recipients in one message.
        val smsUriString = "smsto:$contactsNumbers"
        val smsUri = Uri.parse(smsUriString)
        // The body is the referral text, a platform line separator from %n, then the link.
        val message = String.format("%s%n%s", getString(R.string.message_referral), shortLink)

        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.data = smsUri
        sendIntent.putExtra("sms_body", message)

        // The SMS app is started only when some activity can handle the Intent; in either case the
        // code below still logs, sets the result and finishes.
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(sendIntent)
        }

        Logging.debug(TAG, "SMS Sent. $contactsNumbers -> $message")

        val intent = Intent()
        // The selected list is passed back as Serializable under ReferralsActivity.ARG_CONTACTS
        // with result code 234, for the activity that launched this one.
        intent.putExtra(ReferralsActivity.ARG_CONTACTS, contactsSelected as Serializable)
        setResult(234, intent)
        finish()
    }

    /**
     * Contact async task.
     */
    private class ContactsAsyncTask(context: ContactsActivity) :
        AsyncTask<ContentResolver, Void, List<ReferralViewModel>>() {

        /**
         * Read when the task is constructed, so every ReferralViewModel built in the background
         * carries the user id current at start.
         */
        private val userId: String? = AppSession.getCurrentUser()?.id

        /**
         * Held weakly so the task does not keep a destroyed activity alive; each UI callback
         * checks that it is still present and not finishing before touching views.
         */
        private val activityReference: WeakReference<ContactsActivity> = WeakReference(context)

        override fun onPreExecute() {
            val activity = activityReference.get()
            if (activity == null || activity.isFinishing) return

            activity.progressBar.visibility = View.VISIBLE
        }

        /**
         * Runs off the main thread; only the first resolver passed to execute is used.
         */
        override fun doInBackground(vararg params: ContentResolver): List<ReferralViewModel> {
            return getAllContacts(params[0])
        }

        override fun onPostExecute(result: List<ReferralViewModel>) {
            super.onPostExecute(result)
            val activity = activityReference.get()
            if (activity == null || activity.isFinishing) return

            activity.progressBar.visibility = View.GONE
            activity.setupViewDetails(result)
        }

        /**
         * Get all contacts.
         */
        private fun getAllContacts(contentResolver: ContentResolver): List<ReferralViewModel> {
            val contacts = mutableListOf<ReferralViewModel>()

            // Queries every row of the contacts table with all columns; a null cursor yields an
            // empty list.
            val cursor: Cursor = contentResolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null
            ) ?: return mutableListOf()

            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    // Each contact triggers two more queries, one for email and one for phone, so
                    // load time grows with the contact count.
                    val contactData = getContactDataFrom(contentResolver, cursor)
                    contactData ?: continue
                    contacts.add(contactData)
                }
            }

            cursor.close()
            // Sorted by display name; under sortedBy, contacts whose name is null come first.
            return contacts.sortedBy { it.name }.toMutableList()
        }

        /**
         * Get contact model data.
         */
        private fun getContactDataFrom(contentResolver: ContentResolver, cursor: Cursor):
                ReferralViewModel? {
            // Column indexes are looked up by name for each row, so the code does not depend on
            // column order in the projection.
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            val photo = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))

            // HAS_PHONE_NUMBER is read as a string and parsed to Int; only a value above 0
            // triggers the phone lookup, otherwise phone stays "".
            val phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).toInt()
            val email = getEmail(contentResolver, id)

            var phone = ""
            if (phoneNumber > 0) {
                phone = getPhoneNumber(contentResolver, id)
            }

            // Email and phone are empty strings, not null, when the contact has none.
            return ReferralViewModel(null, userId, email, photo, name, phone)
        }

        /**
         * Get phone number.
         */
        private fun getPhoneNumber(contentResolver: ContentResolver, contactId: String): String {
            val cursor: Cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf(contactId),
                null
            ) ?: return ""

            var number = ""
            // Only the first matching phone row is read, so a contact with several numbers
            // contributes just one; no rows leave the empty string.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            cursor.close()
            return number
        }

        /**
         * Get email.
         */
        private fun getEmail(contentResolver: ContentResolver, contactId: String): String {
            val cursor: Cursor = contentResolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                arrayOf(contactId),
                null
            ) ?: return ""

            var email = ""
            // Only the first matching email row is read; no rows leave the empty string.
            if (cursor.count > 0 && cursor.moveToFirst()) {
                email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
            }
            cursor.close()
            return email
        }

    }

}
