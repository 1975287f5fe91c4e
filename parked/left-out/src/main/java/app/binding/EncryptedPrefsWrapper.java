/*
 * Gives one class several unrelated roles, and each role depends on what sits in the single
 * payload field: an encrypted preferences store, a keyset handle that builds cipher primitives, a
 * toolbar view binding, a list of trim paths, and adapters for a floating action button, a
 * collapsing text controller, a navigation view, a socket client and a verification screen. Each
 * method casts payload to the type it needs, so it only works on an instance built with that
 * payload; otherwise the cast throws ClassCastException. The kind-5 constructor builds two stored
 * keysets and asks each resulting handle for a primitive through getPrimitive, which reads payload
 * as a KeysetMessage. readKeyset decrypts a stored keyset into such a kind-10 handle.
 */
package app.binding;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Typeface;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.MenuItem;
import android.view.ViewGroup;


import app.aead.AeadRegistration;
import app.collapsing.CollapsingTextController;
import app.coroutines.result.PlayerLayoutBindingFour;
import app.coroutines.result.StoredKeyset;
import app.deterministic.DeterministicConfig;
import app.deterministic.DeterministicWrapper;
import app.deterministic.SivKeyManager;
import app.dispatch.ContestItemBinding;
import app.eventloop.EventLoop;
import app.events.PickResultListener;
import app.fab.FabSize;
import app.fonts.FontApplier;
import app.keysetproto.EncryptedKeysetMessage;
import app.keysetproto.KeyEntry;
import app.keysetproto.KeyState;
import app.keysetproto.KeysetMessage;
import app.keysetproto.MaterialType;
import app.keysetproto.PrefixType;
import app.layout.BindingRoot;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.packets.Packet;
import app.paths.TrimState;
import app.pathutil.PathTrimmer;
import app.prefs.PreferenceStore;
import app.primitives.AuthenticatedCipher;
import app.primitives.DeterministicCipher;
import app.primitives.KeysetInfoUtil;
import app.primitives.OutputPrefixes;
import app.primitives.PrefixKey;
import app.primitives.PrimitiveEntry;
import app.primitives.PrimitiveRegistry;
import app.primitives.WrapperFactory;
import app.primitiveset.PrimitiveCollection;
import app.secureprefs.KeyEncryptionScheme;
import app.secureprefs.MasterKeySpecs;
import app.secureprefs.SecurePreferences;
import app.secureprefs.ValueEncryptionScheme;
import app.socket.EngineConnection;
import app.socket.SocketClient;
import app.transport.WriteTask;
import app.trim.TrimPath;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.r_2;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import android.support.v4.media.session.g_2;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import app.focus.ViewTask;
import app.lifecycle.ViewIds;
import app.observers.BoundTarget;
import app.picker.PickedImage;
import app.secureprefs.SecureEditor;
import com.bridadex.bridadex.ui.accountVerification.VerifyAccountActivity;
import com.bridadex.bridadex.views.MyCustomTextView;

public class EncryptedPrefsWrapper implements PickResultListener, FabSize, MenuCallback, FontApplier, PreferenceStore, BindingRoot {

    /**
     * Only the int-only constructor (6 gets a list) and toString (10 prints keyset info) branch on
     * this; every other method ignores it and relies on the payload's runtime type.
     */
    public final int kind;
    /**
     * Untyped slot that every method casts to its own expected type; it is not final because the
     * kind-5 constructor assigns it last, after the keysets are built.
     */
    public Object payload;

    public EncryptedPrefsWrapper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Only kind 6 starts with an empty ArrayList, the list appendToPath walks; any other kind
     * leaves payload null, which isUnbound reports as true.
     */
    public EncryptedPrefsWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.payload = new ArrayList();
                return;
            default:
                return;
        }
    }

    /**
     * Checks four child views in a fixed order. imgLogo always holds the id being checked, so the
     * exception names the first one missing: if the toolbar is absent, the error reports
     * ViewIds.toolbar. Only the root FrameLayout is kept, with kind 0.
     */
    public static EncryptedPrefsWrapper bind(View view) {
        int imgLogo = ViewIds.imgLogo;
        if (((AppCompatImageView) g_2.l(imgLogo, view)) != null) {
            imgLogo = ViewIds.toolbar;
            if (((Toolbar) g_2.l(imgLogo, view)) != null) {
                // The root is cast before the two text views are checked, so a root that is not a
                // FrameLayout throws ClassCastException instead of the missing-view error.
                FrameLayout frameLayout = (FrameLayout) view;
                imgLogo = ViewIds.txtPoll;
                if (((MyCustomTextView) g_2.l(imgLogo, view)) != null) {
                    imgLogo = ViewIds.txtTitle;
                    if (((MyCustomTextView) g_2.l(imgLogo, view)) != null) {
                        return new EncryptedPrefsWrapper(frameLayout, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imgLogo)));
    }

    @Override
    public String getString2(String key) {
        // A missing key yields an empty string rather than null, so callers cannot tell absent
        // from stored-empty.
        return ((SecurePreferences) payload).getString(key, "");
    }

    @Override
    public void removeKeys(String[] keys) {
        // All removals go into one editor and are written by a single synchronous commit; an empty
        // array still commits with no changes.
        SharedPreferences.Editor editor = ((SecurePreferences) this.payload).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    @Override
    public void clearTransactionId() {
        SecureEditor editor = (SecureEditor) ((SecurePreferences) payload).edit();
        editor.remove("TXN_ID");
        editor.commit();
    }

    /**
     * Each selection flag is tested on its own, so if several are set the same path goes to all of
     * them; a null result clears the chosen paths. Any exception, including a failed cast of
     * payload, is swallowed, and loadUploadedImages is then skipped.
     */
    @Override
    public void updateVerification(PickedImage result) {
        try {
            VerifyAccountActivity va = (VerifyAccountActivity) this.payload;

            if (va.selectingAadharFront) {
                va.aadharFrontPath = (result != null) ? result.path : null;
            }
            if (va.selectingAadharBack) {
                va.aadharBackPath = (result != null) ? result.path : null;
            }
            if (va.selectingPanFront) {
                va.panFrontPath = (result != null) ? result.path : null;
            }
            if (va.selectingPanBack) {
                va.panBackPath = (result != null) ? result.path : null;
            }

            va.loadUploadedImages();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void putString(String key, String value) {
        SecureEditor editor = (SecureEditor) ((SecurePreferences) payload).edit();
        editor.putString(key, value);
        // Uses apply, which writes asynchronously, unlike the synchronous commit used for
        // removals.
        editor.apply();
    }

    public void hideKeyboard() {
        View view = (View) this.payload;
        if (view != null) {
            Context context = view.getContext();
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; flag 0 hides the
            // keyboard unconditionally.
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View getRoot() {
        return (FrameLayout) payload;
    }

    public boolean isUnbound() {
        // A null payload casts without error, so this only reports whether payload was ever set.
        return (((BoundTarget) payload) == null);
    }

    /**
     * Prefers the view itself when it is a text editor or in edit mode. Otherwise it uses
     * whichever view in the window holds focus, and falls back to the window's content view. The
     * ViewTask is posted only if that target has window focus, so nothing is queued for an
     * unfocused window.
     */
    public void focusFirstView() {
        View view = (View) this.payload;
        if (view == null) {
            return;
        }
        View target = null;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            target = view;
        } else {
            target = view.getRootView().findFocus();
        }
        if (target == null) {
            target = view.getRootView().findViewById(android.R.id.content);
        }
        if (target != null && target.hasWindowFocus()) {
            target.post(new ViewTask(1, target));
        }
    }

    /**
     * Builds an encrypted preferences store. First it checks the master key spec, then creates the
     * AndroidKeyStore AES key if it is absent. Next it registers the cipher managers and loads or
     * creates two keysets, both stored in the named preferences file and wrapped by that key.
     * Finally it wraps the plain preferences with a deterministic cipher for keys and an
     * authenticated cipher for values.
     */
    public EncryptedPrefsWrapper(Context context, String fileName) throws IOException, GeneralSecurityException {
        this.kind = 5;
        KeyGenParameterSpec spec = MasterKeySpecs.DEFAULT_SPEC;
        String keystoreAlias = spec.getKeystoreAlias();
        if (spec.getKeySize() != 256) {
            throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
        }
        if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
            throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
        }
        // 3 is PURPOSE_ENCRYPT (1) OR PURPOSE_DECRYPT (2); any other combination is rejected.
        if (spec.getPurposes() != 3) {
            throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes());
        }
        if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
            throw new IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.getEncryptionPaddings()));
        }
        // A required authentication with a validity of 0 or fewer seconds would need
        // authentication on every operation, so it is rejected; a validity of 1 or more passes.
        if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
            throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
        }
        String alias = spec.getKeystoreAlias();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The key is generated only on first use; later constructions reuse the existing alias so
        // that data encrypted earlier stays readable.
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(spec);
            keyGenerator.generateKey();
        }

        KeyEncryptionScheme keyScheme = KeyEncryptionScheme.AES256_SIV;
        ValueEncryptionScheme valueScheme = ValueEncryptionScheme.AES256_GCM;
        int marker = DeterministicConfig.marker;
        // The key manager, wrapper and AEAD registrations run before the keyset builders and
        // before getPrimitive, which finds key managers and wrappers through PrimitiveRegistry.
        PrimitiveRegistry.registerKeyManager(new SivKeyManager(0), true);
        PrimitiveRegistry.registerWrapper(new DeterministicWrapper());
        AeadRegistration.register();
        ContestItemBinding keyBuilder = new ContestItemBinding(2);
        keyBuilder.keyTemplate = keyScheme.keyTemplate;
        // Key-name keyset and value keyset are stored under separate preference names in the same
        // file, so each has its own key material.
        keyBuilder.withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", fileName);
        String keyUri = "android-keystore://" + keystoreAlias;
        if (!keyUri.startsWith("android-keystore://")) {
            throw new IllegalArgumentException("key URI must start with android-keystore://");
        }
        keyBuilder.masterKeyUri = keyUri;
        StoredKeyset keyManager = keyBuilder.build();
        EncryptedPrefsWrapper keyHandle;
        // The handle is read from the store while holding the keyset's lock.
        synchronized (keyManager) {
            keyHandle = ((KeysetStore) keyManager.store).getHandle();
        }
        ContestItemBinding valueBuilder = new ContestItemBinding(2);
        valueBuilder.keyTemplate = valueScheme.keyTemplate;
        valueBuilder.withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", fileName);
        String valueUri = "android-keystore://" + keystoreAlias;
        if (!valueUri.startsWith("android-keystore://")) {
            throw new IllegalArgumentException("key URI must start with android-keystore://");
        }
        valueBuilder.masterKeyUri = valueUri;
        StoredKeyset valueManager = valueBuilder.build();
        EncryptedPrefsWrapper valueHandle;
        synchronized (valueManager) {
            valueHandle = ((KeysetStore) valueManager.store).getHandle();
        }

        // Key names are encrypted deterministically, so the same name always maps to the same
        // stored entry and can be looked up; values use the authenticated cipher.
        DeterministicCipher keyCipher = (DeterministicCipher) keyHandle.getPrimitive(DeterministicCipher.class);
        AuthenticatedCipher valueCipher = (AuthenticatedCipher) valueHandle.getPrimitive(AuthenticatedCipher.class);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, 0);
        SecurePreferences securePreferences = new SecurePreferences(fileName, sharedPreferences, valueCipher, keyCipher);
        this.payload = securePreferences;
    }

    /**
     * Parses the stored message and rejects an empty ciphertext. It then decrypts the keyset with
     * the master cipher and empty associated data, parses the plaintext and rejects a keyset with
     * no keys. Parse errors on the decrypted bytes become "corrupted key material"; errors from
     * the outer parse propagate unchanged.
     */
    public static final EncryptedPrefsWrapper readKeyset(PlayerLayoutBindingFour reader, AuthenticatedCipher masterCipher)
            throws f0_2, CharConversionException, FileNotFoundException, GeneralSecurityException {
        EncryptedKeysetMessage encryptedKeyset = EncryptedKeysetMessage.parseFrom(reader.read(), r_2.a());
        if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        try {
            KeysetMessage keyset = KeysetMessage.parseFrom(masterCipher.decrypt(encryptedKeyset.getEncryptedKeyset().g(), new byte[0]), r_2.a());
            if (keyset.getKeyCount() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
            EncryptedPrefsWrapper handle = new EncryptedPrefsWrapper(keyset, 10);
            return handle;
        } catch (f0_2 parseError) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
    }

    /**
     * Walks the trim paths from last to first, skipping null or hidden entries. Start and end are
     * percentages and offset is degrees, each scaled to a fraction: start 25, end 75, offset 90
     * become 0.25, 0.75, 0.25.
     */
    public void appendToPath(Path path) {
        List<TrimPath> list;
        list = (List<TrimPath>) this.payload;
        for (int i = list.size() - 1; i >= 0; --i) {
            TrimPath trimPath = (TrimPath) list.get(i);
            // reads the trimmer's shared state before each path
            TrimState state = PathTrimmer.sharedState;
            if (trimPath != null && !trimPath.hidden) {
                PathTrimmer.applyTrim(path, trimPath.start.getValue() / 100.0F, trimPath.end.getValue() / 100.0F,
                        trimPath.offset.getValue() / 360.0F);
            }
        }
    }

    @Override
    public int getCollapsedPadding2() {
        // Returns the collapsed padding, the same value getCollapsedPaddingEnd returns.
        return ((ExtendedFloatingActionButton) payload).getCollapsedPadding();
    }

    @Override
    public int getCollapsedPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.payload).getCollapsedPadding();
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        CollapsingTextController controller = (CollapsingTextController) payload;
        boolean shouldRebuild = controller.updateTypeface(typeface);
        // Recalculates only when updateTypeface reports a change, avoiding a layout pass for an
        // unchanged typeface.
        if (shouldRebuild) {
            controller.recalculate(false);
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) payload;
        int size = fab.getCollapsedSize();
        // Both dimensions use the collapsed size, giving a square matching getWidth and getHeight.
        return new ViewGroup.LayoutParams(size, fab.getCollapsedSize());
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) payload).getCollapsedSize();
    }

    @Override
    public boolean onNavigationItemSelected(MenuModel menu, MenuItem menuItem) {
        NavigationView nV = (NavigationView) this.payload;
        // getClass here only throws NullPointerException if payload is null; the method always
        // returns false.
        nV.getClass();
        return false;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }

    /**
     * Queues each String and byte[] argument as a WriteTask on the event loop, built with 0 for
     * text and 1 for bytes; other argument types are ignored. It then clears the encoding flag and
     * sends at most one buffered packet, removing it from the buffer.
     */
    public void writeValues(Object[] args) {
        SocketClient webHandler = (SocketClient) this.payload;
        for (Object o : args) {
            if (o instanceof String) {
                final EngineConnection actionExecutor = webHandler.engine;
                final String str = (String) o;
                actionExecutor.getClass();
                EventLoop.exec(new WriteTask(actionExecutor, str, 0));
            } else if (o instanceof byte[]) {
                final EngineConnection actionExecutor = webHandler.engine;
                final byte[] data = (byte[]) o;
                actionExecutor.getClass();
                EventLoop.exec(new WriteTask(actionExecutor, data, 1));
            }
        }
        webHandler.encoding = false;
        if (!webHandler.packetBuffer.isEmpty()) {
            final Packet nextMessage = (Packet) webHandler.packetBuffer.remove(0);
            if (!webHandler.encoding) {
                webHandler.sendPacket(nextMessage);
            }
        }
    }

    /**
     * Turns the KeysetMessage payload into a wrapped primitive in two passes. The first pass
     * checks that at least one key is ENABLED. Every enabled key needs key data and a known
     * prefix, and at most one enabled key may carry the primary id. A primary is required unless
     * all enabled keys are public: one enabled public key with no primary passes, one enabled
     * symmetric key without it fails. The second pass builds a primitive and output prefix for
     * each enabled key and hands the collection to the registered wrapper.
     */
    public Object getPrimitive(Class cls) throws GeneralSecurityException {
        WrapperFactory factory = (WrapperFactory) PrimitiveRegistry.wrappers.get(cls);
        Class primitiveClass;
        if (factory == null) {
            primitiveClass = null;
        } else {
            primitiveClass = factory.inputClass();
        }
        // The wrapper's input class decides which primitive type each key is built as; a class
        // with no registered wrapper fails before any key is read.
        if (primitiveClass == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(cls.getName()));
        }
        int marker = KeysetInfoUtil.marker;
        KeysetMessage keyset = (KeysetMessage) this.payload;
        int primaryKeyId = keyset.getPrimaryKeyId();
        boolean onlyPublicKeys = true;
        int enabledCount = 0;
        boolean hasPrimary = false;
        for (KeyEntry key : (List<KeyEntry>) keyset.getKeyList()) {
            if (key.getStatus() != KeyState.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()));
            }
            if (key.getPrefixType() == PrefixType.UNKNOWN_PREFIX) throw new GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()));
            if (key.getStatus() == KeyState.UNKNOWN_STATUS) throw new GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()));
            if (key.getKeyId() == primaryKeyId) {
                // A second enabled key with the primary id fails, even if the first one matched.
                if (hasPrimary) throw new GeneralSecurityException("keyset contains multiple primary keys");
                hasPrimary = true;
            }
            if (key.getKeyData().getMaterialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                onlyPublicKeys = false;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        if (!hasPrimary && !onlyPublicKeys) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        PrimitiveCollection collection = new PrimitiveCollection(primitiveClass);
        for (KeyEntry key : (List<KeyEntry>) keyset.getKeyList()) {
            if (key.getStatus() == KeyState.ENABLED) {
                Object primitive = PrimitiveRegistry.createPrimitive(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), primitiveClass);
                KeyState status = key.getStatus();
                if (status != KeyState.ENABLED) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                }
                byte[] prefix;
                // Prefixes are 5 bytes: a marker byte then the key id in big-endian order. Ordinal
                // 1 uses marker 1, ordinals 2 and 4 use marker 0, and ordinal 3 uses the raw
                // prefix. Key id 7 at ordinal 1 gives 01 00 00 00 07. Any other ordinal throws.
                switch (key.getPrefixType().ordinal()) {
                    case 1:
                        prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                        break;
                    case 2:
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                        break;
                    case 3:
                        prefix = OutputPrefixes.rawPrefix;
                        break;
                    case 4:
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type");
                }
                PrimitiveEntry entry = new PrimitiveEntry(primitive, prefix, key.getStatus(), key.getPrefixType());
                ArrayList arrayList = new ArrayList();
                arrayList.add(entry);
                byte[] identifier = entry.getIdentifier();
                PrefixKey prefixKey = new PrefixKey(identifier);
                ConcurrentHashMap entries = (ConcurrentHashMap) collection.entries;
                // Entries sharing a prefix accumulate. put first stores a single-entry list, and
                // if an older list existed it is replaced by old entries plus the new one. Both
                // lists are unmodifiable, so readers never see a list change.
                List previous = (List) entries.put(prefixKey, Collections.unmodifiableList(arrayList));
                if (previous != null) {
                    ArrayList merged = new ArrayList();
                    merged.addAll(previous);
                    merged.add(entry);
                    entries.put(prefixKey, Collections.unmodifiableList(merged));
                }
                // The primary must be enabled and reachable by its own identifier, which the put
                // above guarantees.
                if (key.getKeyId() == keyset.getPrimaryKeyId()) {
                    if (entry.status != KeyState.ENABLED) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
                    if (collection.getEntries(entry.getIdentifier()).isEmpty()) {
                        throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    collection.primary = entry;
                }
            }
        }
        WrapperFactory wrapper = (WrapperFactory) PrimitiveRegistry.wrappers.get(cls);
        Class setClass = (Class) collection.primitiveClass;
        if (wrapper == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(setClass.getName()));
        }
        // The collection was typed from the first wrapper lookup, so this second lookup must
        // return a wrapper with the same input class.
        if (!wrapper.inputClass().equals(setClass)) {
            throw new GeneralSecurityException("Wrong input primitive class, expected " + wrapper.inputClass() + ", got " + setClass);
        }
        return wrapper.wrap(collection);
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) payload).getCollapsedSize();
    }

    @Override
    public String toString() {
        switch (kind) {
            case 10: {
                // Kind 10 prints the keyset summary from KeysetInfoUtil instead of the default
                // identity string.
                return KeysetInfoUtil.getKeysetInfo((KeysetMessage) this.payload).toString();
            }
            default:
                return super.toString();

        }
    }
}
