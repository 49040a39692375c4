#!/usr/bin/env python3
"""Build step for the Android parts Maven does not know: puts the classes of each AAR on the class
path, unpacks and rewrites the AARs' resources for Debian's aapt, generates R and packages the
resources for Robolectric. Arguments: the project folder and the build folder (it reads aars-*.txt there)."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(root, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_PACKAGES = ["com.velvivia.consumervpn", "resources.openvpn", "app.auth.api"]


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")] if text else []


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        if "classes.jar" not in z.namelist():
            return
        with zipfile.ZipFile(z.open("classes.jar")) as jar:
            for entry in jar.namelist():
                if entry.endswith("/") or (entry.startswith("META-INF/") and not entry.endswith(".kotlin_module")):
                    continue
                out = os.path.join(dest, entry)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(jar.read(entry))


def fix_values(text):
    text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id name=(\"[^\"]+\")>[^<]*</id>", r'<item type="id" name=\1/>', text)
    # android: attrs inside declare-styleable must not redefine a format
    def styleable(m):
        return re.sub(r'<attr ([^>]*name="android:[^"]+"[^>]*)>',
                      lambda a: "<attr %s>" % re.sub(r'\s*format="[^"]*"', "", a.group(1)), m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    # <macro> is newer than this aapt: inline each macro's value where it is used
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def unpack_res(aar, dest):
    package, has_r = None, False
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode())
            package = m.group(1) if m else None
        if "R.txt" in names:
            has_r = bool(z.read("R.txt").strip())
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        for entry in res:
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(entry)
            if entry.endswith(".xml"):
                text = data.decode("utf-8")
                if "/values" in entry:
                    text = fix_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
    return package if has_r else None, bool(res)


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    main_aars = read_list("aars-main.txt")
    test_aars = [a for a in read_list("aars-test.txt") if a not in main_aars]
    for aar in main_aars:
        unpack_classes(aar, classes)
    for aar in test_aars:
        unpack_classes(aar, test_classes)

    work = os.path.join(target, "aar-res")
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, packages = [], list(OWN_PACKAGES)
    for aar in main_aars:
        dest = os.path.join(work, os.path.basename(aar)[:-4])
        package, has_res = unpack_res(aar, dest)
        if has_res:
            res_dirs.append(os.path.join(dest, "res"))
        if package and package not in packages:
            packages.append(package)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(root, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages), "-F", apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_custom_package=com.fastervpn\n")


if __name__ == "__main__":
    main()
