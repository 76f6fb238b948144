/*
 * Stand-in for the app's native library "TextGridParser" (libTextGridParser.so,
 * com.iflytek.lyric.TextGridParser), which can't be had. Only the members the app calls:
 *   Init / unInit: start and end a parse, dropping what the last one found;
 *   AnalyseTextGrid(path): reads a Praat TextGrid file (UTF-8, long form) and keeps, for each
 *   interval of its tiers in file order, xmin, xmax and text; 0 when the file was read, -1 when
 *   it can't be, -2 when it holds no interval;
 *   getBeginTime / getEndTime / getLyrics: what the last parse kept, one entry per interval.
 * The stand-in API server serves such files for its songs' lyrics.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static float *begins;
static float *ends;
static char **texts;
static int count;
static int capacity;

static void clear(void)
{
	for (int i = 0; i < count; i++)
		free(texts[i]);
	free(begins);
	free(ends);
	free(texts);
	begins = ends = NULL;
	texts = NULL;
	count = capacity = 0;
}

static void add(float begin, float end, const char *text)
{
	if (count == capacity) {
		capacity = capacity ? capacity * 2 : 16;
		begins = realloc(begins, capacity * sizeof(float));
		ends = realloc(ends, capacity * sizeof(float));
		texts = realloc(texts, capacity * sizeof(char *));
	}
	begins[count] = begin;
	ends[count] = end;
	texts[count] = strdup(text);
	count++;
}

/* The value after "name =" on the line, or NULL. */
static const char *value_of(const char *line, const char *name)
{
	while (*line == ' ' || *line == '\t')
		line++;
	size_t n = strlen(name);
	if (strncmp(line, name, n) != 0)
		return NULL;
	line += n;
	while (*line == ' ' || *line == '\t')
		line++;
	if (*line != '=')
		return NULL;
	line++;
	while (*line == ' ' || *line == '\t')
		line++;
	return line;
}

/* The quoted text, with Praat's doubled quotes made single; the caller frees it. */
static char *unquote(const char *v)
{
	char *out = malloc(strlen(v) + 1);
	size_t o = 0;
	if (*v == '"')
		v++;
	for (; *v; v++) {
		if (*v == '"') {
			if (v[1] == '"') {
				out[o++] = '"';
				v++;
				continue;
			}
			break;
		}
		if (*v != '\r' && *v != '\n')
			out[o++] = *v;
	}
	out[o] = 0;
	return out;
}

JNIEXPORT jint JNICALL Java_com_iflytek_lyric_TextGridParser_Init(JNIEnv *env, jclass cls)
{
	clear();
	return 0;
}

JNIEXPORT void JNICALL Java_com_iflytek_lyric_TextGridParser_unInit(JNIEnv *env, jclass cls)
{
	clear();
}

JNIEXPORT jint JNICALL Java_com_iflytek_lyric_TextGridParser_AnalyseTextGrid(JNIEnv *env, jclass cls, jstring path)
{
	clear();
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *f = fopen(name, "r");
	(*env)->ReleaseStringUTFChars(env, path, name);
	if (f == NULL)
		return -1;
	char line[4096];
	int in_interval = 0;
	float xmin = 0, xmax = 0;
	while (fgets(line, sizeof line, f)) {
		const char *v;
		const char *l = line;
		while (*l == ' ' || *l == '\t')
			l++;
		if (strncmp(l, "intervals [", 11) == 0) {
			in_interval = 1;
		} else if (in_interval && (v = value_of(line, "xmin")) != NULL) {
			xmin = strtof(v, NULL);
		} else if (in_interval && (v = value_of(line, "xmax")) != NULL) {
			xmax = strtof(v, NULL);
		} else if (in_interval && (v = value_of(line, "text")) != NULL) {
			char *text = unquote(v);
			add(xmin, xmax, text);
			free(text);
			in_interval = 0;
		}
	}
	fclose(f);
	return count > 0 ? 0 : -2;
}

static jfloatArray floats(JNIEnv *env, const float *values)
{
	jfloatArray out = (*env)->NewFloatArray(env, count);
	if (count > 0)
		(*env)->SetFloatArrayRegion(env, out, 0, count, values);
	return out;
}

JNIEXPORT jfloatArray JNICALL Java_com_iflytek_lyric_TextGridParser_getBeginTime(JNIEnv *env, jclass cls)
{
	return floats(env, begins);
}

JNIEXPORT jfloatArray JNICALL Java_com_iflytek_lyric_TextGridParser_getEndTime(JNIEnv *env, jclass cls)
{
	return floats(env, ends);
}

JNIEXPORT jobjectArray JNICALL Java_com_iflytek_lyric_TextGridParser_getLyrics(JNIEnv *env, jclass cls)
{
	jobjectArray out = (*env)->NewObjectArray(env, count, (*env)->FindClass(env, "java/lang/String"), NULL);
	for (int i = 0; i < count; i++)
		(*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, texts[i]));
	return out;
}
