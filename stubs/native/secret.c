/*
 * Stand-in for the app's native library "secret" (libsecret.so, com.iflytek.jni.SecretJNI), which
 * can't be had. Only the members the app calls:
 *   encrypt3_http / encrypt3: the bytes XOR-ed with the key, then Base64 (so the result is text);
 *   decrypt3: the reverse;
 *   signatrue_http / signatrue(byte[]): hex MD5 of key + bytes, followed by one NUL byte (the app
 *   drops the last byte).
 * The stand-in API server (stubs/server/java/.../stub/Signed.java) undoes the encoding and checks
 * the signature with the same key.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const char KEY[] = "kalaok-secret-stand-in";

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jbyteArray to_java(JNIEnv *env, const unsigned char *buf, size_t len)
{
	jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
	(*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) buf);
	return out;
}

static unsigned char *from_java(JNIEnv *env, jbyteArray in, size_t *len)
{
	*len = (size_t) (*env)->GetArrayLength(env, in);
	unsigned char *buf = malloc(*len + 1);
	(*env)->GetByteArrayRegion(env, in, 0, (jsize) *len, (jbyte *) buf);
	return buf;
}

static void xor_key(unsigned char *buf, size_t len)
{
	size_t k = strlen(KEY);
	for (size_t i = 0; i < len; i++)
		buf[i] ^= (unsigned char) KEY[i % k];
}

static jbyteArray encode(JNIEnv *env, jbyteArray data)
{
	size_t len;
	unsigned char *buf = from_java(env, data, &len);
	xor_key(buf, len);
	size_t olen = 4 * ((len + 2) / 3);
	unsigned char *out = malloc(olen + 1);
	size_t o = 0;
	for (size_t i = 0; i < len; i += 3) {
		uint32_t v = (uint32_t) buf[i] << 16;
		if (i + 1 < len) v |= (uint32_t) buf[i + 1] << 8;
		if (i + 2 < len) v |= buf[i + 2];
		out[o++] = B64[(v >> 18) & 63];
		out[o++] = B64[(v >> 12) & 63];
		out[o++] = i + 1 < len ? B64[(v >> 6) & 63] : '=';
		out[o++] = i + 2 < len ? B64[v & 63] : '=';
	}
	jbyteArray res = to_java(env, out, o);
	free(buf);
	free(out);
	return res;
}

static int b64_value(unsigned char c)
{
	const char *p = strchr(B64, c);
	return c && p ? (int) (p - B64) : -1;
}

static jbyteArray decode(JNIEnv *env, jbyteArray data)
{
	size_t len;
	unsigned char *in = from_java(env, data, &len);
	unsigned char *out = malloc(len * 3 / 4 + 3);
	size_t o = 0;
	uint32_t v = 0;
	int bits = 0;
	for (size_t i = 0; i < len; i++) {
		int d = b64_value(in[i]);
		if (d < 0)
			continue; /* '=' and anything else */
		v = (v << 6) | (uint32_t) d;
		bits += 6;
		if (bits >= 8) {
			bits -= 8;
			out[o++] = (unsigned char) ((v >> bits) & 0xff);
		}
	}
	xor_key(out, o);
	jbyteArray res = to_java(env, out, o);
	free(in);
	free(out);
	return res;
}

/* MD5 (RFC 1321) */
static const uint32_t K[64] = {
	0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
	0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
	0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
	0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
	0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
	0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
	0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
	0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int R[64] = {
	7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
	5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
	4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
	6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};

static void md5(const unsigned char *msg, size_t len, unsigned char digest[16])
{
	uint32_t h[4] = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476};
	size_t total = ((len + 8) / 64 + 1) * 64;
	unsigned char *m = calloc(total, 1);
	memcpy(m, msg, len);
	m[len] = 0x80;
	uint64_t bitlen = (uint64_t) len * 8;
	for (int i = 0; i < 8; i++)
		m[total - 8 + i] = (unsigned char) (bitlen >> (8 * i));
	for (size_t off = 0; off < total; off += 64) {
		uint32_t w[16];
		for (int i = 0; i < 16; i++)
			w[i] = (uint32_t) m[off + 4 * i] | (uint32_t) m[off + 4 * i + 1] << 8
				| (uint32_t) m[off + 4 * i + 2] << 16 | (uint32_t) m[off + 4 * i + 3] << 24;
		uint32_t a = h[0], b = h[1], c = h[2], d = h[3];
		for (int i = 0; i < 64; i++) {
			uint32_t f;
			int g;
			if (i < 16) { f = (b & c) | (~b & d); g = i; }
			else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
			else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
			else { f = c ^ (b | ~d); g = (7 * i) % 16; }
			uint32_t t = d;
			d = c;
			c = b;
			uint32_t x = a + f + K[i] + w[g];
			b = b + ((x << R[i]) | (x >> (32 - R[i])));
			a = t;
		}
		h[0] += a; h[1] += b; h[2] += c; h[3] += d;
	}
	free(m);
	for (int i = 0; i < 4; i++)
		for (int j = 0; j < 4; j++)
			digest[4 * i + j] = (unsigned char) (h[i] >> (8 * j));
}

static jbyteArray sign(JNIEnv *env, jbyteArray data)
{
	size_t len;
	unsigned char *buf = from_java(env, data, &len);
	size_t k = strlen(KEY);
	unsigned char *msg = malloc(k + len);
	memcpy(msg, KEY, k);
	memcpy(msg + k, buf, len);
	unsigned char digest[16];
	md5(msg, k + len, digest);
	unsigned char out[33];
	for (int i = 0; i < 16; i++) {
		out[2 * i] = "0123456789abcdef"[digest[i] >> 4];
		out[2 * i + 1] = "0123456789abcdef"[digest[i] & 15];
	}
	out[32] = 0;
	free(buf);
	free(msg);
	return to_java(env, out, 33);
}

JNIEXPORT jbyteArray JNICALL Java_com_iflytek_jni_SecretJNI_encrypt3_1http(JNIEnv *env, jobject self, jbyteArray data)
{
	return encode(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_iflytek_jni_SecretJNI_encrypt3(JNIEnv *env, jobject self, jbyteArray data)
{
	return encode(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_iflytek_jni_SecretJNI_decrypt3(JNIEnv *env, jobject self, jbyteArray data)
{
	return decode(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_iflytek_jni_SecretJNI_signatrue_1http(JNIEnv *env, jobject self, jbyteArray data)
{
	return sign(env, data);
}

JNIEXPORT jbyteArray JNICALL Java_com_iflytek_jni_SecretJNI_signatrue___3B(JNIEnv *env, jobject self, jbyteArray data)
{
	return sign(env, data);
}
