/* Stand-in for the game's native side: a plain in-memory world. A call that changes it and has
 * no getter prints a line and keeps it for MainActivity.takeGameLog(). */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define SM(n) JNIEXPORT JNICALL Java_com_selbezo_pesdkb_mcpelauncher_ScriptManager_##n
#define SD(n) JNIEXPORT JNICALL Java_com_selbezo_pesdkd_mcpelauncher_ScriptManagerD_##n
#define SX(n) JNIEXPORT JNICALL Java_com_selbezo_pesdk_mcfloat_func_ScriptManagerEx_##n
#define E JNIEnv *env, jclass cls
#define SAY(f, n, T, text) void f(n)(E, T a) { say(text, a); }
#define VAR(f, set, get, T, v) void f(set)(E, T a) { v = a; } T f(get)(E) { return v; }

typedef struct { jlong id; int type; float pos[3]; char name[64]; char effects[32]; } Entity;
static Entity ents[256] = {{1, 63, {0, 64, 0}, "Steve"}}; /* ents[0]: the local player */
static int nents = 1, gameMode, dieFall, guiHidden, level, guiScale = 2, maxConnection = 5;
static jboolean canFly;
static jlong nextId = 2;
static struct { int item[3]; char name[64]; } slots[36]; /* item: id, count, damage */
static float respawn[3];
static char gameLog[65536];
static size_t logLength;

static void say(const char *format, ...) {
    char line[512];
    va_list ap;
    va_start(ap, format);
    vsnprintf(line, sizeof line, format, ap);
    va_end(ap);
    fprintf(stderr, "game: %s\n", line);
    if (logLength + strlen(line) + 8 >= sizeof gameLog) logLength = 0;
    logLength += sprintf(gameLog + logLength, "game: %s\n", line);
}

static void text(JNIEnv *env, jstring s, char *out, size_t n) {
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(out, n, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

static Entity *find(jlong id) {
    for (int i = 0; i < nents; i++) if (ents[i].id == id) return &ents[i];
    return NULL;
}
#define FIND Entity *e = find(ent)

static void report(JNIEnv *env, const char *callback, jlong id) {
    jclass c = (*env)->FindClass(env, "com/selbezo/pesdkb/mcpelauncher/ScriptManager");
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, callback, "(J)V"), id);
}

static jlong spawn(JNIEnv *env, float x, float y, float z, int type, jstring name, int maxHealth) {
    Entity *e = memset(&ents[nents++], 0, sizeof(Entity));
    e->id = nextId++, e->type = type, e->pos[0] = x, e->pos[1] = y, e->pos[2] = z;
    text(env, name, e->name, sizeof e->name);
    say("spawn %lld type %d %s health %d", (long long) e->id, type, e->name, maxHealth);
    report(env, "entityAddedCallback", e->id);
    return e->id;
}

JNIEXPORT jstring JNICALL Java_com_mojang_minecraftpe_MainActivity_takeGameLog(E) {
    gameLog[logLength] = 0;
    logLength = 0;
    return (*env)->NewStringUTF(env, gameLog);
}
JNIEXPORT void JNICALL Java_com_selbezo_pesdkd_McFuncManager_setSprintRun(E, jboolean b) { say("sprint double tap %d", b); }

jfloat SM(nativeGetPlayerLoc)(E, jint axis) { return ents[0].pos[axis]; }
jlong SM(nativeGetPlayerEnt)(E) { return ents[0].id; }
void SM(nativeMobAddEffect)(E, jlong ent, jint id, jint duration, jint amplifier, jboolean ambient, jboolean particles) {
    FIND;
    if (e && id > 0 && id < 32) e->effects[id] = 1, say("effect %lld %d %d %d", (long long) ent, id, duration, amplifier);
}
void SM(nativeMobRemoveEffect)(E, jlong ent, jint id) {
    FIND;
    if (e && id > 0 && id < 32 && e->effects[id]) e->effects[id] = 0, say("effect %lld %d removed", (long long) ent, id);
}
void SM(nativeMobRemoveAllEffects)(E, jlong ent) {
    FIND;
    if (e) memset(e->effects, 0, 32), say("effects %lld removed", (long long) ent);
}
jint SM(nativeGetEntityTypeId)(E, jlong ent) { FIND; return e ? e->type : 0; }
void SM(nativeRemoveEntity)(E, jlong ent) {
    FIND;
    if (!e) return;
    *e = ents[--nents];
    say("removed %lld", (long long) ent);
    report(env, "entityRemovedCallback", ent);
}
jlongArray SM(nativeGetAllEntities)(E) {
    jlongArray all = (*env)->NewLongArray(env, nents);
    for (int i = 0; i < nents; i++) (*env)->SetLongArrayRegion(env, all, i, 1, &ents[i].id);
    return all;
}
void SM(nativePreventDefault)(E) { say("prevented"); }
void SM(nativeSetTile)(E, jint x, jint y, jint z, jint id, jint damage) { say("tile %d %d %d %d %d", x, y, z, id, damage); }
void SM(nativeClientMessage)(E, jstring s) { char m[256]; text(env, s, m, sizeof m); say("message %s", m); }

void SD(nativeSetGameType)(E, jint type) { gameMode = type; }
void SD(nativeSetReSpawnPos)(E, jfloat x, jfloat y, jfloat z) { respawn[0] = x, respawn[1] = y, respawn[2] = z; }
jint SD(nativeGetReSpawnPos)(E, jint axis) { return (jint) respawn[axis]; }
SAY(SD, nativeSetInvinciable, jboolean, "invincible %d")
VAR(SD, nativeSetEnableDieFall, nativeGetEnableDieFall, jint, dieFall)
void SD(nativeAddEnchantItemInventory)(E, jint id, jint count, jint damage, jintArray enchants, jint n, jstring name) {
    for (int s = 0; s < 36; s++) {
        if (slots[s].item[0]) continue;
        slots[s].item[0] = id, slots[s].item[1] = count, slots[s].item[2] = damage;
        text(env, name, slots[s].name, 64);
        jint e[2] = {0};
        (*env)->GetIntArrayRegion(env, enchants, 0, n < 2 ? n : 2, e);
        say("enchant slot %d: %d %d", s, e[0], e[1]);
        return;
    }
}
void SD(nativeSetWeather)(E, jint type, jfloat level) { say("weather %d %g", type, level); }
jboolean SD(nativeGetGuiHideStatus)(E) { return guiHidden; }
void SD(nativeChangeGuiHideStatus)(E) { guiHidden = !guiHidden; }
SAY(SD, nativeSetThroughWall, jboolean, "noclip %d")
SAY(SD, nativeEnableFlyButton, jboolean, "fly button %d")
void SD(nativeSetInventoryCustomName)(E, jint slot, jstring name) { text(env, name, slots[slot].name, 64); }
jstring SD(nativeGetInventoryCustomName)(E, jint slot) { return (*env)->NewStringUTF(env, slots[slot].name); }
SAY(SD, nativeSetTimeStop, jint, "time stop %d")
jstring SD(nativeGetPlayerName)(E, jlong ent) { FIND; return e ? (*env)->NewStringUTF(env, e->name) : NULL; }
jfloat SD(nativeGetEntityLoc)(E, jlong ent, jint axis) { FIND; return e ? e->pos[axis] : 0; }
void SD(nativeSetPosition)(E, jlong ent, jfloat x, jfloat y, jfloat z) {
    FIND;
    if (e) e->pos[0] = x, e->pos[1] = y, e->pos[2] = z;
}
SAY(SD, nativeForbidBlockUpdate, jboolean, "block update forbidden %d")
jlong SD(nativeSpawnEntityWithProperties__FFFILjava_lang_String_2Ljava_lang_String_2I_3I_3IIII)(E, jfloat x,
        jfloat y, jfloat z, jint type, jstring skin, jstring name, jint maxHealth, jintArray armor,
        jintArray equipment, jint powered, jint isWither, jint isTamed) {
    return spawn(env, x, y, z, type, name, maxHealth);
}
jlong SD(nativeSpawnEntityWithProperties___3Ljava_lang_Object_2_3I_3Ljava_lang_Object_2_3I_3I)(E, jobjectArray args,
        jintArray armor, jobjectArray armorEnchant, jintArray equipment, jintArray equipmentEnchant) {
    jmethodID floatValue = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/Number"), "floatValue", "()F");
    float v[4];
    for (int i = 0; i < 4; i++) v[i] = (*env)->CallFloatMethod(env, (*env)->GetObjectArrayElement(env, args, i), floatValue);
    return spawn(env, v[0], v[1], v[2], (int) v[3], (*env)->GetObjectArrayElement(env, args, 5), 0);
}
VAR(SD, nativeSetMaxConnection, nativeGetServerMaxConnection, jint, maxConnection)
SAY(SD, nativeSetFastAddItem, jboolean, "fast add item %d")
jstring SD(nativeGettransmute)(E, jstring s, jint item, jint meta) {
    char in[200], out[256];
    text(env, s, in, sizeof in);
    snprintf(out, sizeof out, "%s %d:%d", in, item, meta);
    return (*env)->NewStringUTF(env, out);
}
SAY(SD, nativePlayNoteBlock, jint, "note block %d")
jint SD(nativeGetInventoryItem)(E, jint slot, jint field) { return slots[slot].item[field]; }
void SD(nativeSetInventoryItem)(E, jint slot, jint id, jint count, jint damage) {
    slots[slot].item[0] = id, slots[slot].item[1] = count, slots[slot].item[2] = damage;
}
void SD(nativeSaveMap)(E) { say("map saved"); }

void SX(dtPlayerJump)(E) { say("jump"); }
jint SX(dtGetGameMode)(E) { return gameMode; }
SAY(SX, dtSetGameTime, jint, "time %d")
VAR(SX, dtSetCanFly, dtGetCanFly, jboolean, canFly)
VAR(SX, dtSetPlayerLevel, dtGetPlayerLevel, jint, level)
VAR(SX, dtSetGuiScale, dtGetGuiScale, jint, guiScale)
void SX(dtSetFov)(E, jfloat fov, jboolean enable) { say("fov %g %d", fov, enable); }
