/*
 * Gathers stateless static helpers and one factory method. Most helpers join text, OIDs and class
 * names into strings, some handing the result to provider.e. Others fill HashMaps or a
 * BouncyCastle provider with XMSS^MT and key factory entries. The rest are add-then-rotate steps
 * built on the MD4 and RIPEMD rotate functions. closeQuietly releases a resource, and create, the
 * only instance method, supplies commonmark with an InlineParserImpl. With no fields, the helpers
 * may be called in any order.
 */
package app.util;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.security.Key;
import java.security.spec.KeySpec;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.digests.MD4Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.RIPEMD320Digest;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.jcajce.provider.snova.SnovaKeyFactorySpi;
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.SPHINCSPlusKeyFactorySpi;
import org.commonmark.internal.InlineParserContextImpl;
import org.commonmark.internal.InlineParserImpl;
import org.commonmark.parser.InlineParserFactory;

public final class CryptoUtils implements InlineParserFactory {
    public static final void addFourAliases(ASN1ObjectIdentifier oid, String first, String second, String third, String fourth) {
        oid.branch(first);
        oid.branch(second);
        oid.branch(third);
        oid.branch(fourth);
    }

    /**
     * Hands aliasKey and receiver plus aliasSuffix to provider.e, then returns receiver plus
     * aliasValue; receiver "A", suffix "x" and value "y" pass "Ax" and return "Ay".
     */
    public static final String addAliasAndConcat(String receiver, String aliasSuffix, ConfigurableProvider provider, String aliasKey, String aliasValue) {
        provider.e(aliasKey, receiver.concat(aliasSuffix));
        return receiver.concat(aliasValue);
    }

    public static final void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        // The parameter type is AutoCloseable, so any non-null argument is closed here through its
        // own close() and its exceptions propagate. A null argument matches none of the instanceof
        // tests and ends in IllegalArgumentException.
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        boolean interrupted = true;
        if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    interrupted = false;
                    while (!terminated) {
                        try {
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
        } else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else {
            if (!(autoCloseable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) autoCloseable).release();
        }
    }

    public static final String concatOid(String receiver, ASN1ObjectIdentifier oid) {
        // StringBuilder.append(Object) uses the OID's dotted toString, so receiver "X." with OID
        // 1.2.3 gives "X.1.2.3".
        return new StringBuilder(receiver).append(oid).toString();
    }

    public static final String concatOidWithSuffix(String receiver, ASN1ObjectIdentifier oid, String suffix) {
        return new StringBuilder(receiver).append(oid).append(suffix).toString();
    }

    public static final String concatParameterClassName(CipherParameters parameters, String alg) {
        // Appends the fully qualified runtime class name, so alg "A" with a KeyParameter gives
        // "Aorg.bouncycastle.crypto.params.KeyParameter".
        return alg.concat(parameters.getClass().getName());
    }

    public static final ECFieldElement ecFieldSquareAdd(ECFieldElement e, ECFieldElement b, ECFieldElement c) {
        return e.o().a(b).a(c);
    }

    public static final String appendExceptionString(Exception receiver, StringBuilder sb) {
        // Throwable.toString gives the class name, followed by ": " and the message when the
        // message is non-null.
        sb.append(receiver.toString());
        return sb.toString();
    }

    public static final String appendIoMessage(IOException receiver, StringBuilder sb) {
        // A null message is appended as the text "null".
        sb.append(receiver.getMessage());
        return sb.toString();
    }

    public static final String appendKeyClassName(Key receiver, StringBuilder sb, String suffix) {
        // Appending a Class uses Class.toString, which adds a "class " or "interface " prefix, as
        // in "class javax.crypto.spec.SecretKeySpec", before suffix.
        sb.append(receiver.getClass());
        sb.append(suffix);
        return sb.toString();
    }

    public static final String appendKeySpecClassName(KeySpec receiver, StringBuilder sb, String suffix) {
        // Same Class.toString form as appendKeyClassName, followed by suffix.
        sb.append(receiver.getClass());
        sb.append(suffix);
        return sb.toString();
    }

    public static final void appendOidAndRegister(StringBuilder receiver, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String aliasValue) {
        // The OID is appended to receiver in place, so the caller's builder keeps it afterwards;
        // the whole text becomes the key given to provider.e.
        receiver.append(oid);
        provider.e(receiver.toString(), aliasValue);
    }

    public static final StringBuilder appendOidRegisterAndNewBuilder(StringBuilder receiver, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String aliasValue, String init) {
        receiver.append(oid);
        provider.e(receiver.toString(), aliasValue);
        // Returns a separate builder seeded with init, while receiver keeps its appended OID.
        return new StringBuilder(init);
    }

    public static final String appendSequenceSize(ASN1Sequence receiver, StringBuilder builder) {
        // Appends the element count in decimal.
        builder.append(receiver.size());
        return builder.toString();
    }

    public static final int md4Step(int a, int b, int c, int shift) {
        // The three-way sum wraps modulo 2^32, as Java int addition does, before the rotation.
        return MD4Digest.rotateLeft(a + b + c, shift);
    }

    public static final void putXmssmtOid(int oidValue, String receiver, HashMap map, String key) {
        // HashMap.put replaces any earlier entry under the same key.
        map.put(key, new DefaultXMSSMTOid(oidValue, receiver));
    }

    public static final void putXmssmtParameters(int height, int layers, ASN1ObjectIdentifier oidDigest, HashMap map, Integer num) {
        // Keyed by the boxed num, so a repeated num overwrites the earlier parameters.
        map.put(num, new XMSSMTParameters(height, layers, oidDigest));
    }

    public static final StringBuilder registerAliasAndBuilder(ConfigurableProvider provider, String aliasKey, String aliasValue, String init) {
        provider.e(aliasKey, aliasValue);
        return new StringBuilder(init);
    }

    public static final String registerAliasAndConcatOid(ConfigurableProvider provider, String aliasKey, String aliasValue, String prefix, ASN1ObjectIdentifier oid) {
        provider.e(aliasKey, aliasValue);
        return new StringBuilder(prefix).append(oid).toString();
    }

    public static final StringBuilder registerAliasAndNewBuilder(String receiver, String aliasSuffix, ConfigurableProvider provider, String aliasKey, String init) {
        provider.e(aliasKey, receiver.concat(aliasSuffix));
        return new StringBuilder(init);
    }

    public static final void registerSnova(BouncyCastleProvider provider, ASN1ObjectIdentifier snova) {
        // Each call builds a new key factory SPI and maps the OID to it in the provider.
        provider.addKeyInfoConverter(snova, new SnovaKeyFactorySpi());
    }

    public static final void registerSphincsPlus(BouncyCastleProvider provider, ASN1ObjectIdentifier spHINCSPlus) {
        provider.addKeyInfoConverter(spHINCSPlus, new SPHINCSPlusKeyFactorySpi());
    }

    public static final int ripemd160Step2(int a, int b, int shift, int addend) {
        // addend is added after the rotation, not before it.
        return RIPEMD160Digest.RL(a + b, shift) + addend;
    }

    public static final int ripemd160Step3(int a, int b, int c, int shift, int addend) {
        return RIPEMD160Digest.RL(a + b + c, shift) + addend;
    }

    public static final int ripemd320Step2(int a, int b, int shift, int addend) {
        return RIPEMD320Digest.RL(a + b, shift) + addend;
    }

    public static final int ripemd320Step3(int a, int b, int c, int shift, int addend) {
        return RIPEMD320Digest.RL(a + b + c, shift) + addend;
    }

    public static final int rotateLeftAdd(int a, int b, int c, int shift, int addend) {
        // a + b + c wraps modulo 2^32.
        int sum = a + b + c;
        // Rotates sum left by shift; sum 0x80000001 with shift 1 gives 0x00000002 | 0x00000001 =
        // 3, then addend is added with wrap. Java masks shift counts to five bits, so shift 0
        // gives sum | sum and leaves sum unchanged.
        return ((sum << shift) | (sum >>> (32 - shift))) + addend;
    }

    public static final ASN1ObjectIdentifier parseOid(String oid) {
        // The constructor rejects a malformed dotted string with IllegalArgumentException; intern
        // returns one shared instance for equal OIDs.
        return new ASN1ObjectIdentifier(oid).intern();
    }

    @Override // org.commonmark.parser.InlineParserFactory
    public final InlineParserImpl create(InlineParserContextImpl context) {
        // Each call builds a new parser bound to the given context.
        return new InlineParserImpl(context);
    }
}
