/*
 * Bundles three untyped arguments and an integer selector into one Runnable, so that many
 * unrelated deferred actions can be posted to an executor or handler as a single class. These
 * actions include fragment transition steps, ad SDK callbacks, Firestore client work, Firebase
 * Auth and core plugin calls, key event forwarding, Sentry replay capture and trace caching, and
 * emoji font loading. run() switches on kind and casts first, second and third to the types that
 * branch expects, so whoever creates the runnable must pair each kind with arguments of matching
 * types in matching order; a mismatch appears only as a ClassCastException when it runs. Most
 * Firestore and plugin branches report outcomes through a TaskCompletionSource, MethodResult or
 * listener passed in as an argument. Kind values outside 0 to 22 fall through to the Sentry
 * Flutter replay recorder call.
 */
package app.dispatch

import android.graphics.Rect
import android.util.Log
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ValueCallback

import androidx.fragment.app.f1_2
import androidx.fragment.app.l1_2
import androidx.fragment.app.y0_2

import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.sentry.flutter.SentryFlutterReplayRecorder
import io.sentry.m2_2
import io.sentry.p0_2
import io.sentry.q3_2
import io.sentry.t4_2

import java.io.IOException
import java.util.Date
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import keyboard.KeyEventRouter

import listutil.ProviderCallback

import firestore.BundleEvent
import firestore.BundleListener
import firestore.ErrorCode
import firestore.FirestoreError
import firestore.PersistentCacheSettings
import firestore.WriteOptions

import authplugin.AuthHandler
import authplugin.AuthMethodResult

import coreplugin.AppInfo
import coreplugin.AppRegistry

import bundle.BundleLoader
import bundle.BundleMetadata
import bundle.BundleReader
import bundle.NamedQueryResult

import firestorecore.ClientTask
import firestorecore.CoreClient
import firestorecore.DocumentCallback
import firestorecore.PluginUtils
import firestorecore.QueryRecord
import firestorecore.QueryTarget
import firestorecore.StoreTask

import localstore.LocalStore
import localstore.LocalWriteResult
import localstore.TargetType
import localstore.WatchTarget

import mutation.DeleteMutation
import mutation.Mutation
import mutation.Precondition

import firestoreplugin.CacheIndexAction
import firestoreplugin.FirestorePlugin
import firestoreplugin.FirestoreProvider
import firestoreplugin.MethodResult
import firestoreplugin.WriteOp

import support.AuthUtils
import support.EmojiInitializer
import support.ListenerTarget

import batch.WriteBatchHelper

import logging.Logger

import firebaseapp.FirebaseApp

import taskutil.TaskContinuation

import ops.OpKind

import emoji.LoadListener

// Runs one of several deferred actions, chosen by [kind].
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Runs on whichever thread the runnable is posted to; kinds 16, 17, 18 and 19 block in
     * Tasks.await, which throws IllegalStateException on the main thread, so those kinds must be
     * posted to a background thread.
     */
    override fun run() {
        when (kind) {
            0 -> loadEmojiFont()
            1 -> {
                val container = first as ViewGroup
                val view = second as View?
                val effect = third as androidx.fragment.app.d_2
                // Releases the view kept attached by an earlier startViewTransition on this
                // container, then hands the effect to the c method of the object found at
                // effect.c.a.
                container.endViewTransition(view)
                (effect.c.a as l1_2).c(effect)
            }
            2 -> {
                // Only reads the fragments and shared elements; nothing is called on them.
                val inOperation = first as l1_2
                val outOperation = second as l1_2
                val effect = third as androidx.fragment.app.m_2
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val sharedElements = effect.n
                val transitionImpl = y0_2.a
            }
            3 -> {
                val impl = first as f1_2
                val view = second as View?
                val epicenterRect = third as Rect
                f1_2.g(view, epicenterRect)
            }
            // Kinds 4, 5, 12, 13, 14 and the fallback branch pass their three arguments unchanged
            // and in order to a static method of the owning class; the casts are nullable, so null
            // arguments reach that method as null.
            4 -> com.applovin.impl.adview.a_2.m(
                first as com.applovin.impl.adview.a_2?,
                second as String?,
                third as String?
            )
            5 -> com.applovin.impl.sdk.network.b_2.e(
                first as com.applovin.impl.sdk.network.b_2?,
                second as com.applovin.impl.sdk.network.d_2?,
                third as AppLovinPostbackListener?
            )
            6 -> {
                val eventListener = first as DocumentCallback
                val value = second
                val error = third as FirestoreError?
                if (!eventListener.muted) {
                    eventListener.listener.onEvent(value, error)
                }
            }
            // Loads a Firestore bundle from bundleReader into the local store, sends progress and
            // a final event to listener, and closes the reader's stream whatever the outcome.
            7 -> {
                val client = first as CoreClient
                val bundleReader = second as BundleReader
                val listener = third as BundleListener
                val syncEngine = client.syncEngine
                val localStore = syncEngine.localStore
                try {
                    // A bundle has to start with its metadata element.
                    var bundleMetadata = bundleReader.metadata
                    if (bundleMetadata == null) {
                        val firstElement = bundleReader.nextElement()
                        if (firstElement !is BundleMetadata) {
                            bundleReader.fail("Expected first element in bundle to be a metadata object")
                            // The thrown exception is caught below, so a bad first element ends as
                            // an INVALID_ARGUMENT error on the listener after fail has been called
                            // on the reader.
                            throw NullPointerException()
                        }
                        bundleMetadata = firstElement
                        bundleReader.metadata = bundleMetadata
                        // Resetting bytesRead after the metadata element means later byte counts
                        // exclude the metadata's own bytes.
                        bundleReader.bytesRead = 0L
                    }
                    // When hasNewerBundle returns true, no documents are read or saved and the
                    // listener only receives the final completed event below.
                    if (!localStore.hasNewerBundle(bundleMetadata)) {
                        // The first progress event reports 0 of totalDocuments documents and 0 of
                        // totalBytes bytes, with 2 as its last argument.
                        listener.updateProgress(
                            BundleEvent(0, bundleMetadata.totalDocuments, 0L, bundleMetadata.totalBytes, null, 2)
                        )
                        val loader = BundleLoader(localStore, bundleMetadata)

                        // Bytes read when the previous progress update was made.
                        var lastBytesRead = 0L
                        while (true) {
                            if (bundleReader.metadata == null) {
                                val firstElement = bundleReader.nextElement()
                                if (firstElement !is BundleMetadata) {
                                    bundleReader.fail("Expected first element in bundle to be a metadata object")
                                    throw NullPointerException()
                                }
                                bundleReader.metadata = firstElement
                                bundleReader.bytesRead = 0L
                            }
                            // A null element marks the end of the bundle and leaves the loop.
                            val bundleElement = bundleReader.nextElement() ?: break
                            val currentBytesRead = bundleReader.bytesRead
                            // The loader receives only the bytes consumed since the previous
                            // element: if bytesRead is 300 after one element and 750 after the
                            // next, the second call gets 450.
                            val newProgress = loader.addElement(bundleElement, currentBytesRead - lastBytesRead)
                            // addElement may return null, in which case no progress event is sent
                            // for that element.
                            if (newProgress != null) {
                                listener.updateProgress(newProgress)
                            }
                            lastBytesRead = currentBytesRead
                        }
                        // Changes are emitted only after the whole bundle has been added; the
                        // bundle metadata is then saved in a separate persistence task named Save
                        // bundle.
                        syncEngine.emitChanges(loader.applyChanges(), null)

                        val persistMetadata = StoreTask(4, localStore, bundleMetadata)
                        localStore.persistence.runTask("Save bundle", persistMetadata)
                    }
                    // The final event reports totalDocuments of totalDocuments and totalBytes of
                    // totalBytes with 3 as its last argument; it is sent both after a full load
                    // and when loading was skipped.
                    listener.setResult(
                        BundleEvent(
                            bundleMetadata.totalDocuments,
                            bundleMetadata.totalDocuments,
                            bundleMetadata.totalBytes,
                            bundleMetadata.totalBytes,
                            null,
                            3
                        )
                    )
                } catch (e: Exception) {
                    // Any exception, including those thrown right after fail, is logged and
                    // delivered to the listener as INVALID_ARGUMENT with the original exception as
                    // its cause.
                    Logger.log(2, "Firestore", "Loading bundle failed : %s", e)
                    listener.setException(FirestoreError("Bundle failed to load", ErrorCode.INVALID_ARGUMENT, e))
                } finally {
                    // The stream is closed on success and on failure; an error while closing is
                    // only logged, so it does not change what the listener was already given.
                    try {
                        bundleReader.inputStream.close()
                    } catch (e: IOException) {
                        Logger.log(2, "SyncEngine", "Exception while closing bundle", e)
                    }
                }
            }
            // Looks up a named query in the local store and completes taskCompletionSource with a
            // QueryRecord built from it, or with null when no query has that name.
            8 -> {
                val client = first as CoreClient
                val queryName = second as String?
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                val localStore = client.localStore
                val getNamedQuery = com.applovin.applovin_max.b_2(6, localStore, queryName)
                val namedQuery =
                    localStore.persistence.runTaskForResult("Get named query", getNamedQuery) as NamedQueryResult?
                if (namedQuery != null) {
                    val bundledQuery = namedQuery.bundledQuery
                    val target = bundledQuery.target
                    // limitType is taken from the bundled query itself, while the other seven
                    // fields come from its target.
                    taskCompletionSource.setResult(
                        QueryRecord(
                            target.path,
                            target.collectionGroup,
                            target.filters,
                            target.orderBy,
                            target.limit,
                            bundledQuery.limitType,
                            target.startAt,
                            target.endAt
                        )
                    )
                } else {
                    taskCompletionSource.setResult(null)
                }
            }
            // Writes the mutations locally, registers taskCompletionSource under the current user
            // and the returned batch id, then emits local changes and fills the write pipeline;
            // the source is not completed in this branch.
            9 -> {
                val client = first as CoreClient
                val mutations = second as List<Mutation>
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                val syncEngine = client.syncEngine
                syncEngine.assertCallback("writeMutations")
                val localStore = syncEngine.localStore
                // One local write time is taken here and shared by the whole batch.
                val timestamp = Timestamp(Date())
                // Keys are gathered in a set, so several mutations on the same document contribute
                // a single key.
                val keys = HashSet<Any?>()
                for (mutation in mutations) {
                    keys.add(mutation.key)
                }
                val writeMutations = com.applovin.impl.sdk.t_2(localStore, keys, mutations, timestamp)
                val writeResult =
                    localStore.persistence.runTaskForResult("Locally write mutations", writeMutations) as LocalWriteResult
                val batchId = writeResult.batchId
                val userCallbacks = syncEngine.userCallbacks
                // Callbacks are grouped per user: the inner map is created on first use for that
                // user and keyed by batch id, so later writes by the same user add to the same
                // map.
                var callbacks = userCallbacks[syncEngine.currentUser] as MutableMap<Any?, Any?>?
                if (callbacks == null) {
                    callbacks = HashMap()
                    userCallbacks[syncEngine.currentUser] = callbacks
                }
                callbacks[batchId] = taskCompletionSource
                // Local changes are emitted before fillWritePipeline is called.
                syncEngine.emitChanges(writeResult.changes, null)
                syncEngine.remoteStore.fillWritePipeline()
            }
            // Allocates a target id, records it and its WatchTarget on listenerTarget, and adds
            // the target to the target cache.
            10 -> {
                val localStore = first as LocalStore
                val listenerTarget = second as ListenerTarget
                val target = third as QueryTarget
                val targetIdGenerator = localStore.targetIdGenerator
                val targetId = targetIdGenerator.a
                // Ids advance by 2, so a generator at 4 hands out 4 and moves to 6; every id
                // handed out here keeps the parity of the starting value.
                targetIdGenerator.a = targetId + 2
                listenerTarget.targetId = targetId
                val watchTarget = WatchTarget(
                    target,
                    targetId,
                    localStore.persistence.referenceDelegate().currentSequenceNumber(),
                    TargetType.LISTEN
                )
                listenerTarget.watchTarget = watchTarget
                localStore.targetCache.addTargetData(watchTarget)
            }
            // Calls callable on the running thread and continues the Task it returns on executor
            // with a TaskContinuation built around taskCompletionSource; if call itself throws,
            // the source is failed directly.
            11 -> {
                val callable = first as Callable<*>
                val executor = second as Executor
                val taskCompletionSource = third as TaskCompletionSource<Any?>
                try {
                    (callable.call() as Task<Any?>).continueWith(executor, TaskContinuation(taskCompletionSource, 17))
                } catch (e: Exception) {
                    // Exceptions are passed on as they are; other Throwables, such as Errors, are
                    // wrapped in IllegalStateException because setException accepts only an
                    // Exception.
                    taskCompletionSource.setException(e)
                } catch (t: Throwable) {
                    taskCompletionSource.setException(IllegalStateException("Unhandled throwable in callTask.", t))
                }
            }
            12 -> LoadOperationState.b(
                first as LoadOperationState?,
                second as UnityAds.UnityAdsLoadError?,
                third as String?
            )
            13 -> SdkProperties.a(
                first as IUnityAdsInitializationListener?,
                second as UnityAds.UnityAdsInitializationError?,
                third as String?
            )
            14 -> WebView.a(first as WebView?, second as String?, third as ValueCallback<String>?)
            15 -> {
                val router = first as KeyEventRouter
                val keyPair = second as KeyPair
                val event = third as KeyEvent
                // Sends the stored physical and logical keys with the eventTime of the original
                // KeyEvent, passing false as the first sendKeyEvent argument.
                router.sendKeyEvent(false, keyPair.physicalKey, keyPair.logicalKey, event.eventTime)
            }
            // Calls i on the FirebaseAuth instance for the user's app with forceRefresh, waits for
            // the task, and returns the parsed result through result.
            16 -> {
                val authHandler = first as AuthHandler
                val result = second as AuthMethodResult
                val forceRefresh = third as Boolean?
                val user = AuthUtils.getCurrentUser(authHandler)
                if (user == null) {
                    // Without a current user, result gets the no-current-user error and no call is
                    // made.
                    result.error(PluginUtils.noCurrentUserError())
                } else {
                    try {
                        val booleanValue: Boolean = forceRefresh!!
                        result.success(
                            PluginUtils.parseTokenResult(
                                Tasks.await(
                                    FirebaseAuth.getInstance(FirebaseApp.getInstance(user.d))
                                        .i(user, booleanValue)
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // Any failure, including the exception Tasks.await throws for a failed
                        // task, is converted with toAuthError before being reported.
                        result.error(PluginUtils.toAuthError(e))
                    }
                }
            }
            17 -> resolveAppInfo()
            // Applies a list of write operations as one batch, waits for the commit, and reports
            // success or the error through result.
            18 -> {
                val plugin = first as FirestorePlugin
                val writes = second as List<*>
                val result = third as MethodResult
                val firestore: FirebaseFirestore
                val batch: WriteBatchHelper
                val iterator: Iterator<*>
                // Failures while getting Firestore or preparing the batch are reported and end the
                // run before any write is read.
                try {
                    firestore = FirestoreProvider.getFirestore(plugin)
                    firestore.k.ensureInitialized()
                    batch = WriteBatchHelper(firestore)
                    iterator = writes.iterator()
                } catch (e: Exception) {
                    PluginUtils.reportError(result, e)
                    return
                }
                try {
                    while (iterator.hasNext()) {
                        val write = iterator.next() as WriteOp
                        val type = write.type
                        // A type of 0 aborts the whole list through the catch below; nothing is
                        // committed, since the commit is only issued after the loop.
                        if (type == 0) {
                            throw NullPointerException()
                        }
                        val path = write.path
                        Objects.requireNonNull(path)
                        val data = write.data
                        val documentRef = firestore.d(path)
                        // toIndex picks the branch: 1 adds an update that requires the document to
                        // exist, 2 sets with merge or overwrite, 3 deletes with no precondition,
                        // and any other value is skipped without error.
                        val operation = OpKind.toIndex(type)
                        val key = documentRef.key
                        when (operation) {
                            1 -> {
                                Objects.requireNonNull(data)
                                val map = data as Map<Any?, Any?>
                                val parsedUpdate = batch.firestore.h.parseUpdateData(map)
                                batch.firestore.j(documentRef)
                                batch.verifyNotCommitted()
                                batch.mutations.add(
                                    parsedUpdate.toMutation(key, Precondition.exists(true))
                                )
                            }
                            2 -> {
                                val options = write.options
                                Objects.requireNonNull(options)
                                val merge = options.merge
                                // merge takes precedence, so mergeFields is ignored when merge is
                                // true; with merge null or false and mergeFields null, the set
                                // overwrites the document.
                                if (merge != null && merge) {
                                    Objects.requireNonNull(data)
                                    batch.set(documentRef, data as Map<Any?, Any?>, WriteOptions.MERGE)
                                } else {
                                    val mergeFields = options.mergeFields
                                    if (mergeFields != null) {
                                        val fieldPaths = ProviderCallback.toArrayList(mergeFields as List<Any?>)
                                        Objects.requireNonNull(data)
                                        batch.set(
                                            documentRef,
                                            data as Map<Any?, Any?>,
                                            WriteOptions.mergeFields(fieldPaths)
                                        )
                                    } else {
                                        Objects.requireNonNull(data)
                                        batch.set(documentRef, data as Map<Any?, Any?>, WriteOptions.OVERWRITE)
                                    }
                                }
                            }
                            3 -> {
                                batch.firestore.j(documentRef)
                                batch.verifyNotCommitted()
                                batch.mutations.add(DeleteMutation(key, Precondition.NONE))
                            }
                        }
                    }
                    // committed is set after the last verifyNotCommitted check; an empty batch
                    // skips the client call and completes with null immediately.
                    batch.verifyNotCommitted()
                    batch.committed = true
                    val task = if (!batch.mutations.isEmpty()) {
                        val batchFirestore = batch.firestore
                        val commit = io.sentry.android.core.k0_2(batch, 3)
                        batchFirestore.k.call(commit) as Task<Any?>
                    } else {
                        Tasks.forResult<Any?>(null)
                    }
                    // Blocks until the commit finishes; a failed commit throws here and is
                    // reported instead of success.
                    Tasks.await(task)
                    result.success(null)
                } catch (e: Exception) {
                    PluginUtils.reportError(result, e)
                }
            }
            // Waits for the h task of the plugin's Firestore with argument and reports null on
            // success; failures from getFirestore or from the task go to reportError.
            19 -> {
                val plugin = first as FirestorePlugin
                val argument = second as String?
                val result = third as MethodResult
                try {
                    Tasks.await(FirestoreProvider.getFirestore(plugin).h(argument))
                    result.success(null)
                } catch (e: Exception) {
                    PluginUtils.reportError(result, e)
                }
            }
            // Runs an index action on the persistent cache index manager, creating that manager on
            // first use, and answers result with null whether or not a manager exists.
            20 -> {
                val plugin = first as FirestorePlugin
                val action = second as CacheIndexAction
                val result = third as MethodResult
                val firestore = FirestoreProvider.getFirestore(plugin)
                val firestoreClient = firestore.k
                firestoreClient.ensureInitialized()
                // The index manager is only created for a persistent cache.
                if (firestore.m == null) {
                    val settings = firestore.j
                    val cacheSettings = settings.cacheSettings
                    // True when cacheSettings is a PersistentCacheSettings, or when cacheSettings
                    // is null and persistenceEnabled is true; any other cacheSettings leaves m
                    // null.
                    if ((if (cacheSettings != null) cacheSettings is PersistentCacheSettings else settings.persistenceEnabled) ||
                        cacheSettings is PersistentCacheSettings
                    ) {
                        firestore.m = com.google.android.gms.common.h_2(firestoreClient)
                    }
                }
                val indexManager = firestore.m
                if (indexManager != null) {
                    // Ordinals 0 and 1 call n and m on the manager; ordinal 2 checks that the core
                    // client is not terminated and enqueues ClientTask 1 on its async queue while
                    // holding the index client's lock.
                    when (action.ordinal) {
                        0 -> indexManager.n()
                        1 -> indexManager.m()
                        2 -> {
                            val indexClient = indexManager.b
                            synchronized(indexClient) {
                                indexClient.ensureInitialized()
                                val coreClient = indexClient.client
                                coreClient.verifyNotTerminated()
                                val clientTask = ClientTask(coreClient, 1)
                                coreClient.asyncQueue.enqueue(clientTask)
                            }
                        }
                    }
                } else {
                    Log.d("FlutterFirestorePlugin", "`PersistentCacheIndexManager` is not available.")
                }
                result.success(null)
            }
            // Requests a PixelCopy of the window into the bitmap held in recorder.k, with a
            // listener built from recorder and view, delivered on the handler at recorder.d.a.
            21 -> {
                val recorder = first as io.sentry.android.replay.v_2
                val window = second as Window?
                val view = third as View?
                try {
                    // The flag in n is cleared before the request is made.
                    recorder.n.set(false)
                    PixelCopy.request(
                        window!!,
                        recorder.k,
                        io.sentry.android.core.internal.util.h_2(1, recorder, view),
                        recorder.d.a
                    )
                } catch (t: Throwable) {
                    // Any throwable from the request is logged as a warning, and the flag in p is
                    // then cleared.
                    recorder.c.logger.e(q3_2.WARNING, "Failed to capture replay recording", t)
                    recorder.p.set(false)
                }
            }
            // Writes a trace context to trace.json in the cache, using the one supplied or, when
            // it is null, a default built from the scope.
            22 -> {
                val cache = first as io.sentry.cache.g_2
                val traceContext = second as t4_2?
                val scope = third as p0_2?
                if (traceContext == null) {
                    // When traceContext is null, scope must be non-null and an m2_2, since its s
                    // field supplies the trace and span ids.
                    val scopeFrame = (scope as m2_2).s
                    val defaultContext = t4_2(
                        scopeFrame.traceId,
                        scopeFrame.spanId,
                        "default",
                        null,
                        null
                    )
                    // The built context gets default as its third constructor argument and auto in
                    // k.
                    defaultContext.k = "auto"
                    cache.p(defaultContext, "trace.json")
                } else {
                    cache.p(traceContext, "trace.json")
                }
            }
            else -> SentryFlutterReplayRecorder.z(
                first as SentryFlutterReplayRecorder?,
                second as String?,
                third as io.sentry.android.replay.x_2?
            )
        }
    }

    /**
     * Makes the font provider's metadata loader use executor and starts loading with an
     * EmojiFontCallback; if no provider exists or any step throws, loadListener gets the error and
     * executor is shut down.
     */
    private fun loadEmojiFont() {
        val emojiCompat = first as EmojiInitializer
        val loadListener = second as LoadListener
        val executor = third as ThreadPoolExecutor
        try {
            val provider = PluginUtils.createFontConfig(emojiCompat.context)
            if (provider != null) {
                val metadataLoader = provider.metadataLoader
                // The executor is set under the loader's lock, before load is called.
                synchronized(metadataLoader.lock) {
                    metadataLoader.executor = executor
                }

                provider.metadataLoader.load(EmojiFontCallback(loadListener, executor))
            } else {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
        } catch (t: Throwable) {
            loadListener.onError(t)
            // The executor is shut down only on failure; on success it stays running and is passed
            // to EmojiFontCallback.
            executor.shutdown()
        }
    }

    /**
     * Builds an AppInfo with the app's name, options, automatic data collection flag and plugin
     * constants, and completes taskCompletionSource with it or with the first exception raised.
     */
    private fun resolveAppInfo() {
        val appRegistry = first as AppRegistry
        val app = second as FirebaseApp
        val taskCompletionSource = third as TaskCompletionSource<AppInfo>
        val appInstances = AppRegistry.appInstances
        try {
            // Each read of app state is preceded by its own checkNotDeleted; an exception from it,
            // like any other here, fails the task.
            app.checkNotDeleted()
            val name: String? = app.name
            app.checkNotDeleted()
            val options = AppRegistry.toAppOptions(app.options)
            app.checkNotDeleted()
            val dataCollectionHolder = app.dataCollection.get()
            // The enabled flag is read while holding the holder's lock.
            val automaticDataCollection = synchronized(dataCollectionHolder) {
                dataCollectionHolder.enabled
            }
            // Blocks until the plugin constants task for this app completes.
            val pluginConstants = Tasks.await(
                FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app)
            )
            val appInfo = AppInfo()
            // A null name or null plugin constants become an IllegalStateException, which the
            // catch passes to the task.
            appInfo.name = name ?: throw IllegalStateException("Nonnull field \"name\" is null.")
            appInfo.options = options
            appInfo.autoCollect = automaticDataCollection
            appInfo.pluginConstants = pluginConstants
                ?: throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
            taskCompletionSource.setResult(appInfo)
        } catch (e: Exception) {
            taskCompletionSource.setException(e)
        }
    }
}
