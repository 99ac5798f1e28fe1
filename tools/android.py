#!/usr/bin/env python3
"""Android steps of the Maven build (run by maven-antrun at generate-sources).

- target/app-src: links to the files of src/main/java named in build-sources.txt (the files in the build).
- AARs copied by maven-dependency-plugin: classes.jar (and libs/*.jar) unzipped into target/classes
  (test-only AARs into target/test-classes), res/ unzipped for aapt.
- One aapt run over src/main/res and every AAR's res makes R.java for the app, for package
  roro.stellar and for each library with the same ids, and the resource apk that Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "roro.stellar.manager"


def link_sources():
    out = os.path.join(T, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(ROOT, "src/main/java")
    with open(os.path.join(ROOT, "build-sources.txt")) as f:
        names = [l.strip() for l in f if l.strip() and not l.startswith("#")]
    for name in names:
        path = os.path.join(src, name)
        files = [path] if os.path.isfile(path) else [os.path.join(d, n) for d, _, ns in os.walk(path) for n in ns]
        if not files:
            sys.exit(f"build-sources.txt: no such file {name}")
        for f in files:
            dest = os.path.join(out, os.path.relpath(f, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not os.path.exists(dest):
                os.symlink(f, dest)


def unzip_aars(folder, classes, res_out, stamp_dir):
    packages = []
    for aar in sorted(os.listdir(folder)):
        name = aar[:-4]
        path = os.path.join(folder, aar)
        with zipfile.ZipFile(path) as z:
            manifest = z.read("AndroidManifest.xml").decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            stamp = os.path.join(stamp_dir, name)
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        with zipfile.ZipFile(z.open(entry)) as jar:
                            for member in jar.namelist():
                                if member != "META-INF/MANIFEST.MF":
                                    jar.extract(member, classes)
                res = os.path.join(res_out, name)
                shutil.rmtree(res, ignore_errors=True)
                for entry in z.namelist():
                    if entry.startswith("res/"):
                        z.extract(entry, res)
                if os.path.isdir(os.path.join(res, "res")):
                    fix_res(os.path.join(res, "res"))
                os.makedirs(stamp_dir, exist_ok=True)
                open(stamp, "w").close()
            if os.path.isdir(os.path.join(res_out, name, "res")):
                packages[-1] = (packages[-1], os.path.join(res_out, name, "res"))
    return packages


def fix_res(res):
    """Debian's aapt is v1 against API 29: old id syntax, no lStar, no folders for API 30 and later."""
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for d, _, ns in os.walk(res):
        for n in ns:
            if not n.endswith(".xml"):
                continue
            p = os.path.join(d, n)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
            new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def aapt(manifest, res_dirs, packages, apk, r_out=None):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-F", apk]
    for r in res_dirs:
        cmd += ["-S", r]
    if r_out:
        shutil.rmtree(r_out, ignore_errors=True)
        os.makedirs(r_out)
        cmd += ["-m", "-J", r_out, "--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)


def build_native():
    """stubs/native/adb.c -> target/native/libadb.so (surefire's java.library.path)."""
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    subprocess.run(["gcc", "-shared", "-fPIC", "-o", os.path.join(out, "libadb.so"),
                    os.path.join(ROOT, "stubs/native/adb.c")], check=True)


def main():
    link_sources()
    build_native()
    main_aars = os.path.join(T, "aars/main")
    test_aars = os.path.join(T, "aars/test")
    os.makedirs(test_aars, exist_ok=True)
    for aar in os.listdir(os.path.join(T, "aars/all")):
        if not os.path.exists(os.path.join(main_aars, aar)):
            shutil.copy2(os.path.join(T, "aars/all", aar), os.path.join(test_aars, aar))
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    os.makedirs(os.path.join(T, "test-classes"), exist_ok=True)
    found = unzip_aars(main_aars, os.path.join(T, "classes"), os.path.join(T, "aar-res"), os.path.join(T, "aar-stamps"))
    found_test = unzip_aars(test_aars, os.path.join(T, "test-classes"), os.path.join(T, "aar-res"), os.path.join(T, "aar-stamps"))
    entries = found + found_test
    packages = sorted({e[0] if isinstance(e, tuple) else e for e in entries} | {"roro.stellar"})
    res_dirs = [os.path.join(ROOT, "src/main/res")] + [e[1] for e in entries if isinstance(e, tuple)]
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    aapt(manifest, res_dirs, packages, os.path.join(T, "resources.ap_"), os.path.join(T, "generated-sources/r"))
    # Tests: the same resources with a manifest that also declares what ui-test-manifest adds.
    test_dir = os.path.join(T, "test-manifest")
    os.makedirs(test_dir, exist_ok=True)
    text = open(manifest, encoding="utf-8").read().replace(
        "</application>", '    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>')
    test_manifest = os.path.join(test_dir, "AndroidManifest.xml")
    open(test_manifest, "w", encoding="utf-8").write(text)
    test_apk = os.path.join(T, "test-resources.ap_")
    aapt(test_manifest, res_dirs, packages, test_apk)
    config = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={test_manifest}\nandroid_resource_apk={test_apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
