/*
 * Robolectric tests that drive app.dispatch.TaskRunnable, a Runnable whose kind argument selects
 * one of many jobs: font loading, fragment transitions, ad services, a document store, key events,
 * auth, app info and replay recording. Each test builds the three arguments its kind expects, runs
 * the job directly or on a background thread, and checks the side effect or the result captured in
 * received. Results implements every listener interface the jobs use, so every outcome ends up in
 * that one queue.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.d_2;
import androidx.fragment.app.l1_2;

import authplugin.AuthHandler;
import authplugin.AuthMethodResult;

import bundle.BundleReader;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzad;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.webview.WebView;

import coreplugin.AppInfo;

import emoji.LoadListener;

import firebaseapp.FirebaseApp;

import firestore.BundleListener;
import firestore.ErrorCode;
import firestore.FirestoreError;

import firestorecore.CoreClient;
import firestorecore.DocumentCallback;
import firestorecore.QueryRecord;
import firestorecore.QueryTarget;

import firestoreplugin.CacheIndexAction;
import firestoreplugin.FirestorePlugin;
import firestoreplugin.MethodResult;
import firestoreplugin.WriteOp;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.sentry.android.replay.v_2;
import io.sentry.flutter.SentryFlutterReplayRecorder;
import io.sentry.m2_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import keyboard.KeyEventRouter;

import localstore.LocalStore;

import mutation.DeleteMutation;
import mutation.Mutation;
import mutation.Precondition;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import support.EmojiInitializer;
import support.ListenerTarget;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private static final String METADATA = "{\"metadata\":{\"id\":\"b1\",\"createTime\":5,\"totalDocuments\":2,\"totalBytes\":400}}";
    private static final String SF = "{\"document\":{\"name\":\"cities/sf\",\"fields\":{\"name\":\"SF\"}}}";
    /**
     * Bundle elements in JSON: metadata announcing two documents and 400 bytes, one document, and
     * a named query over cities ordered by pop with a limit of 3 taken from the end.
     */
    private static final String QUERY = "{\"namedQuery\":{\"name\":\"big\",\"bundledQuery\":{\"target\":"
            + "{\"path\":\"cities\",\"orderBy\":[\"pop\"],\"limit\":3},\"limitType\":\"LAST\"}}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final LinkedBlockingQueue<Object> received = new LinkedBlockingQueue<>();
    private final Results results = new Results();

    /**
     * Adapts every callback interface into received. A null success is queued as the word success,
     * because LinkedBlockingQueue rejects null.
     */
    private final class Results implements LoadListener, AuthMethodResult, MethodResult {
        public void onLoaded(byte[] font) {
            received.add(font);
        }

        public void onError(Throwable t) {
            received.add(t);
        }

        public void success(Object result) {
            received.add(result == null ? "success" : result);
        }

        public void error(Object error) {
            received.add(error);
        }

        public void error(String code, String message, Object details) {
            // Only the code is kept, so tests can match errors by code alone.
            received.add("error " + code);
        }
    }

    private static void run(Object first, Object second, Object third, int kind) {
        // Runs the job on the calling thread, which is the test's main thread.
        new TaskRunnable(first, second, third, kind).run();
    }

    // The jobs that await a Task run on a background thread, as the app runs them.
    private Object runOffMain(Object first, Object second, Object third, int kind) throws Exception {
        Thread thread = new Thread(new TaskRunnable(first, second, third, kind));
        thread.start();
        // Waits up to ten seconds; poll then returns null if the job reported nothing.
        thread.join(10_000);
        return received.poll();
    }

    private static BundleListener load(CoreClient client, String... elements) {
        StringBuilder bundle = new StringBuilder();
        for (String element : elements) {
            // Each element is framed as its length in decimal followed by its text; kind 7 then
            // loads the framed bundle into the client.
            bundle.append(element.length()).append(element);
        }
        BundleListener listener = new BundleListener();
        run(client, new BundleReader(new ByteArrayInputStream(bundle.toString().getBytes())), listener, 7);
        return listener;
    }

    @Test
    public void kind0LoadsTheEmojiFont() throws Exception {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = FontMetadataLoader.AUTHORITY;
        provider.packageName = "fonts";
        provider.name = "fonts.Provider";
        // A provider registered for the font authority lets the content URI resolve, and it serves
        // two bytes.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(app.getContentResolver())
                .registerInputStream(FontMetadataLoader.FONT_URI, new ByteArrayInputStream(new byte[] {1, 2}));
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        run(new EmojiInitializer(app), results, executor, 0);
        // The load runs on the executor, so the test waits for the bytes.
        assertArrayEquals(new byte[] {1, 2}, (byte[]) received.poll(10, TimeUnit.SECONDS));
        // The callback shuts the executor down after it delivers, so the pool terminates.
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
    }

    @Test
    public void kind0WithoutAFontProviderFails() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
        run(new EmojiInitializer(app), results, executor, 0);
        // No provider is registered, so the failure is already queued when run returns, and the
        // executor is still shut down.
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) received.poll()).getMessage());
        assertTrue(executor.isShutdown());
    }

    @Test
    public void kinds1To5EndTransitionsAndReachTheAdService() {
        l1_2 operation = new l1_2("fragment");
        d_2 effect = new d_2(operation);
        operation.effects.add(effect);
        run(new FrameLayout(app), null, effect, 1);
        // Kind 1 empties the operation's effects list.
        assertTrue(operation.effects.isEmpty());
        run(operation, operation, new androidx.fragment.app.m_2(), 2);
        View view = new View(app);
        view.layout(10, 20, 110, 70);
        Rect rect = new Rect();
        run(new androidx.fragment.app.f1_2(), view, rect, 3);
        // Kind 3 fills rect from the view's layout; the view spans top 20 to bottom 70, so the
        // height is 50.
        assertEquals(50, rect.height());

        com.applovin.impl.adview.a_2 adView = new com.applovin.impl.adview.a_2();
        run(adView, "event", "payload", 4);
        // Kind 4 stores the payload on the ad view.
        assertEquals("payload", adView.value);
        com.applovin.impl.sdk.network.b_2 service = new com.applovin.impl.sdk.network.b_2();
        run(service, new com.applovin.impl.sdk.network.d_2("https://postback.test"),
                (com.applovin.sdk.AppLovinPostbackListener) received::add, 5);
        // Kind 5 hands the request to the service, which records it with its URL.
        assertEquals("https://postback.test", service.dispatched.get(0).url);
    }

    @Test
    public void kind6DeliversTheEventUnlessMuted() {
        DocumentCallback callback = new DocumentCallback((value, error) -> received.add(value));
        run(callback, "snapshot", null, 6);
        callback.muted = true;
        run(callback, "muted", null, 6);
        // Kind 6 delivers the event only while the callback is not muted, so the second event is
        // dropped.
        assertEquals(List.of("snapshot"), List.copyOf(received));
    }

    @Test
    public void kinds7And8LoadABundleOnceAndGiveItsNamedQuery() {
        CoreClient client = new CoreClient();
        BundleListener listener = load(client, METADATA, QUERY, SF);
        // Loading metadata, then the query, then the document gives two progress reports and a
        // result in state 3.
        assertEquals(2, listener.progress.size());
        // The count covers the elements after the metadata, each with its length prefix: three
        // digits for QUERY and two for SF.
        assertEquals(QUERY.length() + 3 + SF.length() + 2, listener.progress.get(1).bytesLoaded);
        assertEquals(3, listener.result.state);
        assertEquals(Map.of("name", "SF"), client.localStore.documents.get("cities/sf"));
        BundleListener again = load(client, METADATA, QUERY, SF);
        // Loading the same bundle again reports no progress and goes straight to a result counting
        // both documents.
        assertTrue(again.progress.isEmpty());
        assertEquals(2, again.result.documentsLoaded);

        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // Kind 8 completes the source with the named query that the bundle saved; an unknown name
        // completes it with null.
        run(client, "big", source, 8);
        QueryRecord query = (QueryRecord) source.getTask().getResult();
        assertEquals("cities", query.path);
        assertEquals("LAST", query.limitType);
        TaskCompletionSource<Object> missing = new TaskCompletionSource<>();
        run(client, "none", missing, 8);
        assertNull(missing.getTask().getResult());

        BundleListener failed = load(new CoreClient(), SF, METADATA);
        assertNull(failed.result);
        // A bundle that does not start with metadata fails with INVALID_ARGUMENT and gives no
        // result.
        assertEquals(ErrorCode.INVALID_ARGUMENT, ((FirestoreError) failed.exception).code);
    }

    @Test
    public void kind9WritesMutationsAndCompletesTheBatch() {
        CoreClient client = new CoreClient();
        client.localStore.documents.put("cities/la", Map.of("name", "LA"));
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        run(client, List.of(new Mutation("cities/sf", Map.of("name", "SF"), null, Precondition.NONE),
                new DeleteMutation("cities/la", Precondition.NONE)), source, 9);
        // Kind 9 applies the set of cities/sf and the delete of cities/la, completes the source
        // successfully, and adds one entry to emitted.
        assertTrue(source.getTask().isSuccessful());
        assertEquals(Map.of("cities/sf", Map.of("name", "SF")), client.localStore.documents);
        assertEquals(1, client.emitted.size());
    }

    @Test
    public void kind10AllocatesTargetIdsByTwos() {
        LocalStore store = new LocalStore();
        QueryTarget query = new QueryTarget("cities", null, List.of(), List.of(), -1, null, null);
        ListenerTarget second = new ListenerTarget();
        run(store, new ListenerTarget(), query, 10);
        run(store, second, query, 10);
        // Kind 10 allocates target ids in steps of two: the first listener gets 2 and the second
        // gets 4, and the query is cached under id 2.
        assertEquals(4, second.targetId);
        assertEquals(query, store.targetCache.targets.get(2).target);
    }

    @Test
    public void kind11CompletesTheSourceFromTheCallablesTask() {
        Executor direct = Runnable::run;
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        run((Callable<Object>) () -> Tasks.forResult("done"), direct, source, 11);
        // Kind 11 calls the callable, which runs on the direct executor here, and completes the
        // source with the result of the Task it returns.
        assertEquals("done", source.getTask().getResult());
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        run((Callable<Object>) () -> "not a task", direct, failed, 11);
        // A callable that returns something other than a Task fails the source with
        // ClassCastException.
        assertTrue(failed.getTask().getException() instanceof ClassCastException);
    }

    @Test
    public void kinds12To15ReachTheAdServiceAndTheKeyChannel() {
        LoadOperationState state = new LoadOperationState();
        run(state, UnityAds.UnityAdsLoadError.INTERNAL_ERROR, "no fill", 12);
        // Kind 12 records the load error's message on the state.
        assertEquals("no fill", state.message);
        run((com.unity3d.ads.IUnityAdsInitializationListener) (error, message) -> received.add(message),
                UnityAds.UnityAdsInitializationError.INTERNAL_ERROR, "offline", 13);
        // Kind 13 passes the initialization error's message to the listener.
        assertEquals("offline", received.poll());
        WebView webView = new WebView(app);
        run(webView, "init()", null, 14);
        // Kind 14 evaluates the script in the web view.
        assertEquals("init()", shadowOf(webView).getLastEvaluatedJavascript());

        KeyEventRouter router = new KeyEventRouter();
        run(router, new KeyPair(0x70004, 0x61), new KeyEvent(5, 7, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A, 0), 15);
        // Kind 15 sends one record: a leading 0, the physical key, the logical key, and the event
        // time 7 rather than the down time 5.
        assertArrayEquals(new long[] {0, 0x70004, 0x61, 7}, router.sent.get(0));
    }

    private static FirebaseApp firebaseApp(String name) {
        return new FirebaseApp(name, new FirebaseOptions.Builder().setApiKey("key").setApplicationId("1:2:android:3").build());
    }

    @Test
    public void kind16GivesTheCurrentUsersIdToken() throws Exception {
        FirebaseApp firebaseApp = firebaseApp("auth");
        AuthHandler handler = new AuthHandler(firebaseApp);
        // With no signed-in user, the result map's code is no-current-user; once a user is set,
        // the map holds a token.
        assertEquals("no-current-user", ((Map<?, ?>) runOffMain(handler, results, true, 16)).get("code"));
        FirebaseAuth.getInstance(firebaseApp).currentUser = new zzad("auth");
        assertTrue(((Map<?, ?>) runOffMain(handler, results, true, 16)).containsKey("token"));
    }

    @Test
    public void kind17DescribesTheAppUntilItIsDeleted() throws Exception {
        FirebaseApp firebaseApp = firebaseApp("info");
        // This registered plugin's constant is the app's name.
        FlutterFirebasePluginRegistry.plugins.put("plugins.test", app -> app.name);
        TaskCompletionSource<AppInfo> source = new TaskCompletionSource<>();
        runOffMain(new coreplugin.AppRegistry(), firebaseApp, source, 17);
        AppInfo info = source.getTask().getResult();
        assertEquals("info", info.name);
        assertEquals("key", info.options.get("apiKey"));
        // The info lists the app's name, its options, and each registered plugin's constant.
        assertEquals(Map.of("plugins.test", "info"), info.pluginConstants);
        firebaseApp.delete();
        TaskCompletionSource<AppInfo> deleted = new TaskCompletionSource<>();
        runOffMain(new coreplugin.AppRegistry(), firebaseApp, deleted, 17);
        // After the app is deleted, the job fails the source with IllegalStateException.
        assertTrue(deleted.getTask().getException() instanceof IllegalStateException);
    }

    @Test
    public void kind18CommitsThePluginsBatch() throws Exception {
        FirestorePlugin plugin = new FirestorePlugin();
        plugin.firestore.k.ensureInitialized();
        Map<String, Map<String, Object>> documents = plugin.firestore.k.client.localStore.documents;
        documents.put("cities/la", Map.of("name", "LA", "pop", 4));
        List<WriteOp> writes = List.of(new WriteOp(3, "cities/sf", Map.of("name", "SF"), new WriteOp.Options(null, null)),
                new WriteOp(3, "cities/la", Map.of("pop", 5, "name", "L.A."), new WriteOp.Options(false, List.of("pop"))),
                new WriteOp(2, "cities/la", Map.of("state", "CA"), null),
                new WriteOp(4, "cities/sf", null, null));
        assertEquals("success", runOffMain(plugin, writes, results, 18));
        // After the batch, the last write has removed sf. The write limited to the pop field
        // changed only pop to 5 and kept name LA, and the following write added state.
        assertEquals(Map.of("cities/la", Map.of("name", "LA", "pop", 5, "state", "CA")), documents);
        // A write of type 0 makes the batch report the plugin's error code.
        assertEquals("error firebase_firestore", runOffMain(plugin, List.of(new WriteOp(0, "cities/sf", null, null)), results, 18));
    }

    @Test
    public void kind19SetsTheIndexConfiguration() throws Exception {
        FirestorePlugin plugin = new FirestorePlugin();
        // Kind 19 sets the index configuration from valid JSON, and malformed JSON reports the
        // error code.
        assertEquals("success", runOffMain(plugin, "{\"indexes\":[\"cities\"]}", results, 19));
        assertEquals("cities", plugin.firestore.k.client.localStore.indexes.get(0));
        assertEquals("error firebase_firestore", runOffMain(plugin, "{indexes", results, 19));
    }

    @Test
    public void kind20RunsTheCacheIndexActions() throws Exception {
        FirestorePlugin plugin = new FirestorePlugin();
        run(plugin, CacheIndexAction.ENABLE, results, 20);
        CoreClient client = plugin.firestore.k.client;
        // ENABLE and DISABLE switch auto indexing right away.
        assertTrue(client.localStore.autoIndexing);
        run(plugin, CacheIndexAction.DISABLE, results, 20);
        assertFalse(client.localStore.autoIndexing);
        client.localStore.indexes.put("cities");
        run(plugin, CacheIndexAction.DELETE_ALL, results, 20);
        CountDownLatch queued = new CountDownLatch(1);
        // DELETE_ALL runs on the client's async queue, so a marker queued after it is awaited
        // before the indexes are checked.
        client.asyncQueue.enqueue(queued::countDown);
        assertTrue(queued.await(10, TimeUnit.SECONDS));
        assertEquals(0, client.localStore.indexes.length());
        // Each action answers with success, which gives three results.
        assertEquals(3, received.size());
    }

    @Test
    public void kind21CapturesAFrameAndLogsANullWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        v_2 recorder = new v_2(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), new Handler(Looper.getMainLooper()));
        run(recorder, activity.getWindow(), null, 21);
        // With a window, the capture is posted to the main looper, and idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.n.get());
        run(recorder, null, null, 21);
        assertFalse(recorder.p.get());
        // A null window is not captured; instead a warning is logged.
        assertEquals("WARNING: Failed to capture replay recording", ShadowLog.getLogsForTag("Sentry").get(0).msg);
    }

    @Test
    public void kind22AndOthersKeepTheTraceAndTheReplay() throws Exception {
        File folder = Files.createTempDirectory("cache").toFile();
        m2_2 scope = new m2_2();
        run(new io.sentry.cache.g_2(folder), null, scope, 22);
        JSONObject trace = new JSONObject(Files.readString(new File(folder, "trace.json").toPath()));
        // Kind 22 writes the scope's trace to trace.json in the cache folder, with its trace id
        // and the k field set to auto.
        assertEquals(scope.s.traceId.toString(), trace.getString("traceId"));
        assertEquals("auto", trace.getString("k"));

        SentryFlutterReplayRecorder recorder = new SentryFlutterReplayRecorder();
        run(recorder, "replay-1", null, 23);
        // Kind 23 stores the replay name on the recorder.
        assertEquals("replay-1", recorder.replayName);
    }
}
