#!/bin/sh -e
# Compiles R.java and packs the manifest and resources at R.java's ids into target/resources.ap_.
VERSION=14-robolectric-10818077
mvn -q dependency:get -Dartifact=org.robolectric:android-all:$VERSION
ANDROID_JAR=$HOME/.m2/repository/org/robolectric/android-all/$VERSION/android-all-$VERSION.jar
R_JAVA=src/main/java/com/lorbelix/geography103484/R.java
mkdir -p target/classes target/public/values
javac -d target/classes $R_JAVA
# One <public> per field of R.java, at its id; R.java writes the styles' dots as underscores.
{
    echo '<resources>'
    awk '$4 == "class" { type = $5 }
        $3 == "int" {
            name = $4
            if (type == "style") { sub(/Theme_/, "Theme.", name); sub(/_Theme/, ".Theme", name) }
            sub(/;/, "", $6)
            print "    <public type=\"" type "\" name=\"" name "\" id=\"" $6 "\" />"
        }' $R_JAVA
    echo '</resources>'
} > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
    -I "$ANDROID_JAR" -F target/resources.ap_
