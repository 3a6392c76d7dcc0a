#!/usr/bin/env python3
"""Works out which sources compile and writes the rest into pom.xml's exclude list.

Compiles src/main/java and stubs/java with javac, drops the files that fail, and compiles again
until what is left compiles; the dropped files under src/main/java become the exclude list
(between the excludes:begin and excludes:end markers).  Needs one `mvn generate-sources` run
first (for the AAR classes and the class path).

  python3 .ci/excludes.py            rewrite the exclude list
  python3 .ci/excludes.py --dry      only print what would change
The first pass's javac output is left in target/excludes-first-pass.txt.
"""
import fcntl, os, re, shutil, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
T = os.path.join(ROOT, "target")
SRC = "src/main/java/"


def sources(d):
    out = []
    for base, _, files in os.walk(d):
        out += [os.path.join(base, f) for f in files if f.endswith(".java")]
    return sorted(out)


def main():
    dry = "--dry" in sys.argv
    lock = open("/tmp/aka-excludes.lock", "w")
    fcntl.flock(lock, fcntl.LOCK_EX)
    cpfile = os.path.join(T, "cp.txt")
    if not os.path.exists(cpfile):
        subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                        "-Dmdep.outputFile=" + cpfile], check=True, stdout=subprocess.DEVNULL)
    cp = [j for j in open(cpfile).read().strip().split(":") if j.endswith(".jar")]
    cp.append(os.path.join(T, "aar-classes"))
    tmp = tempfile.mkdtemp(prefix="aka-excludes-")
    try:
        rdir = os.path.join(tmp, "r")
        os.makedirs(rdir)
        subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", rdir, "-M", "AndroidManifest.xml",
                        "-S", "res", "-S", os.path.join(T, "aar/com.android.support.recyclerview-v7-28.0.0/res"),
                        "--extra-packages", "android.support.v7.recyclerview",
                        "-I", "/usr/share/android-framework-res/framework-res.apk"], check=True)
        fixed = sources(rdir)
        stubs = sources("stubs/java")
        inc = sources(SRC)
        dropped = []
        for n in range(60):
            out = os.path.join(tmp, "classes")
            shutil.rmtree(out, ignore_errors=True)
            args = os.path.join(tmp, "args")
            with open(args, "w") as f:
                f.write("\n".join(fixed + stubs + inc))
            r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-proc:none",
                                "-Xmaxerrs", "100000", "-d", out, "-cp", ":".join(cp), "@" + args],
                               capture_output=True, text=True)
            if n == 0:
                with open(os.path.join(T, "excludes-first-pass.txt"), "w") as f:
                    f.write(r.stdout + r.stderr)
            bad = set(m.group(1) for m in re.finditer(r"^(?:\./)?((?:src/main/java|stubs/java)/\S+?\.java):\d+: error",
                                                       r.stdout + r.stderr, re.M))
            print(f"pass {n + 1}: {len(inc) + len(stubs)} files, {len(bad)} failing")
            if not bad:
                if r.returncode != 0:
                    print(r.stderr[-3000:])
                    sys.exit("javac failed without a file to drop")
                break
            for b in sorted(bad):
                if b.startswith("stubs/"):
                    print("stub fails to compile:", b)
            dropped += sorted(bad)
            inc = [f for f in inc if f not in bad]
            stubs = [f for f in stubs if f not in bad]
    finally:
        shutil.rmtree(tmp, ignore_errors=True)
    excl = sorted(f[len(SRC):] for f in dropped if f.startswith(SRC))
    pom = open("pom.xml").read()
    i = pom.index("<!-- excludes:begin -->")
    j = pom.index("<!-- excludes:end -->")
    indent = "                        "
    body = "".join(f"{indent}<exclude>{f}</exclude>\n" for f in excl)
    new = pom[:i] + "<!-- excludes:begin -->\n" + body + indent + pom[j:]
    old = set(re.findall(r"<exclude>(.*?)</exclude>", pom[i:j]))
    print(f"{len(excl)} excluded ({len(old - set(excl))} came off the list, {len(set(excl) - old)} went on)")
    for f in sorted(set(excl) - old):
        print("  now excluded:", f)
    if not dry:
        open("pom.xml", "w").write(new)


if __name__ == "__main__":
    main()
