/*
 * One class serves many unrelated roles, chosen by the constructor used: each constructor sets
 * kind and puts an object of a specific type into target, and each method casts target to the type
 * it expects, so a method called on an instance built for another role fails with a
 * ClassCastException. The roles are building a security monitor from process-wide singletons,
 * registering Flutter message channels, building AudioAttributes, collecting request headers into
 * a multimap, driving a text input plugin's editing state, client and bounds, delaying cascading
 * submenus on hover, answering method calls and reporting suspicious installed packages over a
 * message channel.
 */
package app.platform

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.AudioAttributes
import android.os.Build
import android.os.SystemClock

import api.AppThreat
import api.PackageDetails
import api.ReplyCallback
import api.ThreatApi

import bridge.Binding

import callbacks.Callback

import channels.EditState
import channels.InputConfig
import messaging.CallResult as ResultReply

import checks.CheckRunner

import cipher.CipherFactory
import cipher.CipherProvider

import collect.Checks
import collect.MultiMap

import common.ChannelHolder

import i3.h_2 as ResultFuture

import decoder.CryptoSettings

import detection.ThreatPlugin

import device.AppInfo
import device.DeviceProperties
import device.Identifiers
import device.PrefsStorage
import device.Storage

import drm.DrmError
import drm.SessionEvents

import s.h_2 as BaseFuture
import s.h_2.Failure as FailedResult

import geometry.BoundsCalculator

import handlers.DefaultHandler

import hover.HoverListener

import io.flutter.plugin.editing.b_2

import loader.LoadCallback
import loader.LoadRunner

import app.dispatch.PlatformApi
import media.AudioBuilderCompat32
import media.AudioSettings
import media.MediaConstants

import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuModel
import menu.PopupInfo

import messaging.Call
import messaging.CallHandler
import messaging.CallResult
import messaging.Channel
import messaging.JsonCodec
import messaging.JsonMessageCodec
import messaging.Messenger

import model.SecurityConfig
import model.SuspiciousApp

import org.json.JSONException
import org.json.JSONObject

import playback.PlaybackSettings

import plugins.PluginState

import retry.RetryAction

import rtsp.Headers
import rtsp.StreamLoadable
import rtsp.StreamSource

import Y.w_2 as SdkInfo

import signals.SignalCollector

import status.StatusProvider

import codec.StringCodec

import targets.ClientTarget

import tasks.Task

import text.Strings

import textinput.EditingState
import textinput.Localization

import textprocessing.TextProcessor

import java.security.NoSuchAlgorithmException
import java.util.UUID

import javax.crypto.NoSuchPaddingException

class PlatformHandler : StatusProvider, CipherFactory, CallHandler, HoverListener, LoadCallback<StreamLoadable> {

    /**
     * Selects the branch in the constructors and in onMethodCall; values used here include 0, 10,
     * 16, 17, 20, 21, 22 and 27.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Holds the object every method casts to its own expected type; which type it is depends only
     * on the constructor that built this instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is ignored and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps an existing object; the SharedState setup below builds one with kind 3 around the
     * SharedState, which is what the *WhenInactive methods expect.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates or reuses the shared state and app info singletons, then stores a SecurityMonitor in
     * target; kind is 0.
     */
    constructor(context: Context, config: SecurityConfig) {
        this.kind = 0
        val properties = DeviceProperties(context)
        val storage: Storage = PrefsStorage(
            context,
            StringCodec.decode(StringCodec.parse("EF15F6E1BEC0E6A18642B361AF76F9")),
            PrefsStorage.DEFAULT
        )
        val collector = SignalCollector(properties)
        // Double-checked locking: the outer check skips the lock once the instance exists, the
        // inner one stops two threads from both creating it. The config is only applied on first
        // creation, so later calls with a different config leave the shared state unchanged.
        if (SharedState.instance == null) {
            synchronized(SharedState::class.java) {
                if (SharedState.instance == null) {
                    val created = SharedState()
                    // The callback, check runner and handler all keep the new SharedState as their
                    // back-reference.
                    created.callback = Callback(created as Any, 6)
                    created.checkRunner = CheckRunner(created, 5)
                    created.handler = PlatformHandler(created as Any, 3)
                    created.config = config
                    // The *WhenInactive methods return 0 while this is false.
                    created.active = config.enabled
                    SharedState.instance = created
                }
            }
        }
        val state = SharedState.instance
        // Relies on the block above having set checkRunner before the instance was published.
        val checkRunner = state.checkRunner as CheckRunner
        if (AppInfo.instance == null) {
            synchronized(AppInfo::class.java) {
                if (AppInfo.instance == null) {
                    // A random UUID is put into Identifiers.installId only the first time it is
                    // missing; later constructions reuse it.
                    if (Identifiers.installId == null) {
                        synchronized(Identifiers::class.java) {
                            if (Identifiers.installId == null) {
                                Identifiers.installId = UUID.randomUUID().toString()
                            }
                        }
                    }
                    val installId = Identifiers.installId
                    val lock = ChannelHolder.lock
                    StringCodec.decode(StringCodec.parse("D81BF4E6BEDBCD"))
                    // Same double-checked pattern for the channel holder, locking on
                    // ChannelHolder.lock rather than the class.
                    var holder = ChannelHolder.instance
                    if (holder == null) {
                        synchronized(lock) {
                            holder = ChannelHolder.instance
                            if (holder == null) {
                                holder = ChannelHolder(context)
                                ChannelHolder.instance = holder
                            }
                        }
                    }
                    val packageName = context.packageName
                    var installer: String? = null
                    try {
                        // Below API level R the deprecated getInstallerPackageName is used, from R
                        // on the initiating package from getInstallSourceInfo; either exception
                        // leaves installer null.
                        @Suppress("DEPRECATION")
                        installer = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                            context.packageManager.getInstallerPackageName(packageName)
                        else
                            context.packageManager.getInstallSourceInfo(packageName).initiatingPackageName
                    } catch (e: PackageManager.NameNotFoundException) {
                        // installer stays unknown
                    } catch (e: IllegalArgumentException) {
                        // installer stays unknown
                    }
                    val versionPackageName = context.packageName
                    var versionName: String? = null
                    try {
                        // versionName can also be null when the package defines none.
                        versionName = context.packageManager.getPackageInfo(versionPackageName, 0).versionName
                    } catch (e: PackageManager.NameNotFoundException) {
                        // version stays unknown
                    } catch (e: IllegalArgumentException) {
                        // version stays unknown
                    }
                    val appPackageName = context.packageName
                    val app = AppInfo(appPackageName, checkRunner, installer, versionName)
                    val deviceId = properties.id
                    val storedKey = StringCodec.decode(StringCodec.parse("DE0CEEF7A9CDD888A15FB2"))
                    // The stored value is only read when the key exists; otherwise it is null.
                    val stored: String?
                    if (storage.prefs.contains(storedKey)) {
                        val key = StringCodec.decode(StringCodec.parse("DE0CEEF7A9CDD888A15FB2"))
                        stored = storage.prefs.getString(key, null)
                    } else {
                        stored = null
                    }
                    val configValue = config.label
                    val info = AppInfo()
                    info.deviceId = deviceId
                    info.storedValue = stored
                    info.installId = installId
                    info.app = app
                    info.configValue = configValue
                    info.holder = holder
                    info.extra = Callback(4)
                    // The instance is assigned only after all of its fields are filled in.
                    AppInfo.instance = info
                }
            }
        }
        val appInfo = AppInfo.instance
        this.target = SecurityMonitor(context, collector, properties.details.value, appInfo, state, config)
    }

    /**
     * Kind 20 registers a handler on the scribe channel and leaves target null, 21 stores a system
     * channel holder in target, and any other kind registers a DefaultHandler on the navigation
     * channel and keeps that channel in target.
     */
    constructor(messenger: Messenger, kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                val callback = Callback(this, 26)
                Channel(messenger, "flutter/scribe", JsonCodec.instance).setHandler(callback)
                return
            }
            21 -> {
                target = ChannelHolder(messenger, "flutter/system", JsonMessageCodec.instance, null)
                return
            }
            else -> {
                val handler = DefaultHandler(19)
                val channel = Channel(messenger, "flutter/navigation", JsonCodec.instance)
                target = channel
                channel.setHandler(handler)
                return
            }
        }
    }

    constructor(settings: AudioSettings) {
        this.kind = 10
        // Content type comes from the settings; flags and usage are fixed.
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(0).setUsage(1)
        val sdk = SdkInfo.a
        // The extra builder steps are applied only when the SDK level from SdkInfo is at least Q
        // and S_V2 respectively, so older devices get the plain attributes.
        if (sdk >= Build.VERSION_CODES.Q) {
            PlatformApi.setCapturePolicy(builder, 1)
        }
        if (sdk >= Build.VERSION_CODES.S_V2) {
            AudioBuilderCompat32.apply(builder, 0)
        }
        target = builder.build()
    }

    /**
     * Delegating to this(27) makes target a nested handler whose target is a MultiMap, which add
     * needs. For example ("x", 3, null) adds User-Agent "x" and CSeq "3" and no Session header.
     */
    constructor(userAgent: String, cseq: Int, session: String?) : this(27) {
        add("User-Agent", userAgent)
        add("CSeq", cseq.toString())
        if (session != null) {
            add("Session", session)
        }
    }

    /**
     * Kind 22 holds PlaybackSettings, 27 a nested handler (kind 4, which itself falls into the
     * MultiMap branch), and any other kind an empty MultiMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                target = PlaybackSettings(5, 1.0f, false)
                return
            }
            27 -> {
                target = PlatformHandler(4)
                return
            }
            else -> {
                target = MultiMap.create()
                return
            }
        }
    }

    /**
     * Decides whether the input connection must restart. When no restart is pending and the
     * previous state had a composing range (start at least 0, end above start), the restart is
     * skipped only if the new range has the same length and the same characters. For example
     * previous composing "ab" at 2..4 and new "ab" at 5..7 keeps the input, new "ac" restarts it.
     * With no previous composing range the pending flag is left as it was.
     */
    fun setEditingState(state: EditState) {
        val plugin = target as b_2
        val view = plugin.a
        if (!plugin.i) {
            val previous = plugin.n
            if (previous != null) {
                val start = previous.composingStart
                if (start >= 0) {
                    val end = previous.composingEnd
                    if (end > start) {
                        val length = end - start
                        val newEnd = state.composingEnd
                        val newStart = state.composingStart
                        var changed = true
                        // the input restarts unless the composing text stays the same
                        if (length == newEnd - newStart) {
                            var offset = 0
                            while (true) {
                                if (offset >= length) {
                                    changed = false
                                    break
                                }
                                if (previous.text[offset + start] != state.text[offset + newStart]) {
                                    break
                                }
                                offset++
                            }
                        }
                        plugin.i = changed
                    }
                }
            }
        }
        // The new state is stored and pushed before any restart, so the restarted input sees it.
        plugin.n = state
        plugin.h.setState(state)
        if (plugin.i) {
            plugin.b.restartInput(view)
            // The flag is cleared so the next update is compared afresh.
            plugin.i = false
        }
    }

    /**
     * Wraps the exception as a failure; the follow-up call c runs only when j reports true for the
     * given future with null as its expected value.
     */
    fun setException(exception: Exception) {
        val future = target as ResultFuture
        val failure = FailedResult(exception)
        if (BaseFuture.f.j(future, null, failure)) {
            BaseFuture.c(future)
        }
    }

    /**
     * Cancels every pending hover task, then finds the hovered menu among the showing menus by
     * identity; if it is not showing, nothing is scheduled. Otherwise the entry after it, or null
     * when it is last, goes into a Task posted 200 ms later with the menu as token. For example
     * with [A, B, C] showing, hovering in B passes C, hovering in C passes null.
     */
    override fun onHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val showing = popup.showingMenus
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as PopupInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next: PopupInfo? = if (index < showing.size) showing[index] as PopupInfo else null
        val task = Task(this, next, item, menu, 1)
        val time = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(task, menu, time)
    }

    /**
     * Cancels only tasks posted with this menu as token, leaving other menus' tasks pending.
     */
    override fun onHoverExit(menu: MenuModel, item: MenuEntry) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(name: String): Any? {
        // Looks the cipher up by name with a null second argument; the declared exceptions
        // propagate to the caller.
        return (target as CipherProvider).getInstance(name, null)
    }

    fun acquire(events: SessionEvents?) {}

    /**
     * Trims and canonicalises the name, trims the value and appends it to that name's list,
     * creating the list on first use, so repeated names keep every value in insertion order. Needs
     * the kind-27 setup, where target is a handler holding a MultiMap.
     */
    fun add(name: String, value: String) {
        val headerName = Headers.canonicalName(name.trim())
        val trimmedValue = value.trim()
        val builder = target as PlatformHandler
        Checks.checkEntry(headerName, trimmedValue)
        val map = builder.target as MultiMap
        @Suppress("UNCHECKED_CAST")
        var values = map.get(headerName) as MutableCollection<String>?
        if (values == null) {
            values = ArrayList()
            map.put(headerName, values)
        }
        values.add(trimmedValue)
    }

    /**
     * Splits each line at its first colon plus at most one whitespace character; the limit of 2
     * keeps later colons in the value, so "Time: 12:30" gives "Time" and "12:30". Lines without a
     * colon are skipped and any non-String element throws ClassCastException.
     */
    fun addAll(list: List<*>) {
        for (index in 0 until list.size) {
            val line = list[index] as String
            val sdk = SdkInfo.a
            val parts = line.split(Regex(":\\s?"), 2)
            if (parts.size == 2) {
                add(parts[0], parts[1])
            }
        }
    }

    /**
     * The headers are built from this builder, so they see the multimap filled by add.
     */
    fun build(): Headers {
        return Headers(this)
    }

    /**
     * Returns 0 while the shared state is inactive and null otherwise; the next three
     * *WhenInactive methods do the same.
     */
    fun statusWhenInactive(): Int? {
        if (!(target as SharedState).active) {
            return 0
        }
        return null
    }

    fun getCryptoSettings(): CryptoSettings? {
        return null
    }

    /**
     * Forwards the permission outcome as the call's success value.
     */
    override fun onResult(granted: Boolean) {
        (target as CallResult).success(granted)
    }

    fun getError(): DrmError {
        return target as DrmError
    }

    fun getSchemeUuid(): UUID {
        return MediaConstants.defaultUuid
    }

    fun getState(): Int {
        return 1
    }

    override fun onCanceled(loadable: StreamLoadable, elapsedMs: Long, durationMs: Long, released: Boolean) {
    }

    /**
     * Answers the pending call with an error instead of starting a second request.
     */
    override fun onAlreadyRequesting() {
        (target as CallResult).error(
            "permissionRequestInProgress",
            "Another permission request is already in progress",
            null
        )
    }

    /**
     * Kind 16 only casts target and never answers the call, 17 serves localization, and every
     * other kind serves text processing. In both served branches a null delegate means no reply is
     * sent at all.
     */
    override fun onMethodCall(call: Call, result: CallResult) {
        when (kind) {
            16 -> {
                target as PluginState
                return
            }
            17 -> {
                val binding = target as Binding
                if (binding.delegate as Localization? != null) {
                    val method = call.method
                    if (method != "Localization.getStringResource") {
                        (result as ResultReply).notImplemented()
                    } else {
                        // The arguments must be a JSONObject; a missing key throws JSONException,
                        // which becomes an error reply, while locale is optional and null when
                        // absent.
                        val arguments = call.arguments as JSONObject
                        try {
                            val key = arguments.getString("key")
                            val locale = if (arguments.has("locale")) arguments.getString("locale") else null
                            val value = (binding.delegate as Localization).getStringResource(key, locale)
                            (result as ResultReply).success(value)
                        } catch (e: JSONException) {
                            val message = e.message
                            (result as ResultReply).error("error", message, null)
                        }
                    }
                }
                return
            }
            else -> {
                val binding = target as Binding
                if (binding.delegate as TextProcessor? != null) {
                    val method = call.method
                    val arguments = call.arguments
                    if (method != "ProcessText.processTextAction") {
                        if (method != "ProcessText.queryTextActions") {
                            (result as ResultReply).notImplemented()
                        } else {
                            try {
                                val actions = (binding.delegate as TextProcessor).queryActions()
                                (result as ResultReply).success(actions)
                            } catch (e: IllegalStateException) {
                                val message = e.message
                                (result as ResultReply).error("error", message, null)
                            }
                        }
                    } else {
                        try {
                            // Expects a list of id, text and read-only flag; processAction
                            // receives the result and replies itself. Only IllegalStateException
                            // becomes an error reply, so wrong argument types escape as
                            // ClassCastException.
                            val list = arguments as ArrayList<*>
                            val id = list[0] as String
                            val text = list[1] as String
                            val readOnly = list[2] as Boolean
                            (binding.delegate as TextProcessor).processAction(id, text, readOnly, result as ResultReply)
                        } catch (e: IllegalStateException) {
                            val message = e.message
                            (result as ResultReply).error("error", message, null)
                        }
                    }
                }
                return
            }
        }
    }

    override fun onError(
        loadable: StreamLoadable,
        elapsedMs: Long,
        durationMs: Long,
        error: java.io.IOException,
        errorCount: Int
    ): RetryAction {
        if (!(target as StreamSource).released) {
            val binding = (target as StreamSource).binding
        }
        // The same action is returned for every error, whatever the error count.
        return LoadRunner.defaultAction
    }

    fun codeWhenInactive(): Int? {
        if (!(target as SharedState).active) {
            return 0
        }
        return null
    }

    fun resultWhenInactive(): Int? {
        if (!(target as SharedState).active) {
            return 0
        }
        return null
    }

    fun valueWhenInactive(): Int? {
        if (!(target as SharedState).active) {
            return 0
        }
        return null
    }

    /**
     * Does nothing when the plugin has no context. Each suspicious app becomes a threat with its
     * label, version and installer, and the list is sent only when a threat API is present.
     */
    @Suppress("DEPRECATION")
    fun reportMalware(packageInfo: ArrayList<SuspiciousApp>) {
        val plugin = target as ThreatPlugin
        val context = plugin.context
        if (context != null) {
            val threats = packageInfo.map { app ->
                val info: PackageInfo = app.packageInfo
                val packageName = info.packageName
                val applicationInfo: ApplicationInfo? = info.applicationInfo
                // Apps without ApplicationInfo are reported with a null name.
                val appName: String? = if (applicationInfo != null) {
                    val label = context.packageManager.getApplicationLabel(applicationInfo)
                    label as String
                } else {
                    null
                }
                val sdk = Build.VERSION.SDK_INT
                // From API level P the long version code is used, before it the int versionCode.
                val version = if (sdk >= Build.VERSION_CODES.P) info.longVersionCode.toString() else info.versionCode.toString()
                val installerPackageName = info.packageName
                // R and later read the installing package from getInstallSourceInfo; any failure
                // yields a null installer instead of aborting the report.
                val installer = runCatching {
                    if (sdk >= Build.VERSION_CODES.R)
                        context.packageManager.getInstallSourceInfo(installerPackageName).installingPackageName
                    else
                        context.packageManager.getInstallerPackageName(installerPackageName)
                }.getOrNull()
                val details = PackageDetails(packageName, null, appName, version, installer)
                AppThreat(details, app.reason)
            }
            val api = plugin.threatApi
            if (api != null) {
                val suffix = api.suffix
                // A non-empty suffix is appended after a dot, so suffix "a" gives the base name
                // followed by ".a"; an empty suffix leaves the base name unchanged.
                val channelName = Strings.concat(
                    "dev.flutter.pigeon.freerasp.TalsecPigeonApi.onMalwareDetected",
                    if (suffix.length > 0) "." + suffix else ""
                )
                val codec = ThreatApi.codec
                val messenger = api.messenger
                ChannelHolder(messenger, channelName, codec, null)
                    .send(Identifiers.wrap(threats), ReplyCallback(channelName, 0))
            }
            return
        }
    }

    fun release(events: SessionEvents?) {}

    /**
     * Always false, whatever the MIME type.
     */
    fun requiresSecureDecoder(mimeType: String): Boolean {
        return false
    }

    override fun onCompleted(loadable: StreamLoadable, elapsedMs: Long, durationMs: Long) {
    }

    /**
     * Replaces the input client: d() runs first, the new config and a ClientTarget for the client
     * id are stored, and the listener is moved from the old editing state to a new one seeded from
     * the autofill payload when present. Setting i makes the next setEditingState restart input; o
     * is cleared only for target type 3, and the stored bounds are reset.
     */
    fun setClient(clientId: Int, configuration: InputConfig) {
        val plugin = target as b_2
        plugin.d()
        plugin.f = configuration
        plugin.e = ClientTarget(2, clientId)
        // The listener comes off the old state before h is replaced, so the old state stops
        // notifying the plugin.
        plugin.h.removeListener(plugin)
        val autofill: ChannelHolder? = configuration.autofill
        plugin.h = EditingState(if (autofill != null) autofill.payload as EditState? else null, plugin.a)
        plugin.e(configuration)
        plugin.i = true
        if (plugin.e.type == 3) {
            plugin.o = false
        }
        plugin.l = null
        plugin.h.addListener(plugin)
    }

    /**
     * transform is indexed as a 4x4 matrix: 12 and 13 are the x and y translation, 15 the divisor,
     * and it counts as affine when 3 and 7 are 0 and 15 is 1. bounds holds left, right, top,
     * bottom, all starting at the transformed origin.
     */
    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray) {
        val plugin = target as b_2
        val bounds = DoubleArray(4)
        val isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        val translateX = transform[12]
        val scale = transform[15]
        val left = translateX / scale
        bounds[0] = left
        bounds[1] = left
        val top = transform[13] / scale
        bounds[2] = top
        bounds[3] = top
        val calculator = BoundsCalculator()
        calculator.isAffine = isAffine
        calculator.matrix = transform
        calculator.bounds = bounds
        // the origin corner is already in the bounds, the other three are added
        calculator.include(width, 0.0)
        calculator.include(width, height)
        calculator.include(0.0, height)
        val density = plugin.a.context.resources.displayMetrics.density
        val scaleFactor = density.toDouble()
        // Scales by display density, truncating left and top and rounding right and bottom up. For
        // example bounds 10.4, 110.2, 20, 70 with density 2 give Rect(20, 40, 221, 140).
        plugin.l = Rect(
            (bounds[0] * scaleFactor).toInt(),
            (bounds[2] * scaleFactor).toInt(),
            Math.ceil(bounds[1] * scaleFactor).toInt(),
            Math.ceil(bounds[3] * scaleFactor).toInt()
        )
    }

    companion object {
        @Volatile
        @JvmField
        var instance: PlatformHandler? = null
    }
}
