/*
 * Reads class metadata headers and turns them into either a package member scope or a facade
 * result. Both entry points take the header's strings, falling back to dataStrings, and keep them
 * only for a matching class kind. They also require extra strings, then decode. If decoding fails,
 * the error is rethrown when the header version is compatible with the default version, and
 * otherwise the method returns null. On success, the version-info, compatibility and flag helpers
 * run before the result is built, and their return values are discarded.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class MetadataReader {

    public AssetLoader owner;

    public static final Set CLASS_KINDS = Collections.singleton(ClassKind.CLASS);
    /**
     * File facades and multifile class parts are the kinds accepted by createPackageScope, while
     * CLASS_KINDS gates loadMembers.
     */
    public static final Set FACADE_KINDS = SetFactory.of(new ClassKind[]{
            ClassKind.FILE_FACADE, ClassKind.MULTIFILE_CLASS_PART});

    public static final MetadataVersion VERSION_1_1_11;
    public static final MetadataVersion VERSION_1_1_13;

    static {
        new MetadataVersion(new int[]{1, 1, 2}, false);
        VERSION_1_1_11 = new MetadataVersion(new int[]{1, 1, 11}, false);
        VERSION_1_1_13 = new MetadataVersion(new int[]{1, 1, 13}, false);
    }

    /**
     * The result is always MetadataVersion.LATEST_VERSION, and the dispatcher value read first
     * plays no part in it.
     */
    public final MetadataVersion getDefaultVersion() {
        Object dispatcher = owner.dispatcher;
        return MetadataVersion.LATEST_VERSION;
    }

    public final PackageMemberScope createPackageScope(PackageFragment fragment, ClassEntry classData) {

        ClassHeader header = classData.header;
        String[] strings = (String[]) header.strings;

        // A header without strings falls back to its dataStrings.
        if (strings == null) {
            strings = (String[]) header.dataStrings;
        }

        if (strings != null) {
            ClassKind classKind = (ClassKind) header.kind;

            // Any kind other than a file facade or multifile class part drops the strings, so the
            // method returns null.
            if (!(FACADE_KINDS.contains(classKind))) {
                strings = null;
            }
        }
        else {
            strings = null;
        }

        if (strings != null) {
            ClassHeader packageHeader = classData.header;
            MetadataVersion version = (MetadataVersion) packageHeader.version;
            String[] extraStrings = (String[]) packageHeader.extraStrings;

            // Without extra strings nothing is decoded, and control falls through to return null.
            if (extraStrings != null) {
                DecodeResult result;

                try {
                    try {
                        // decodePackage does not declare the exception caught below
                        if (false) {
                            throw (InvalidDataException) null;
                        }
                        result = ClassDecoder.decodePackage(strings, extraStrings);
                    } catch (InvalidDataException error) {
                        // A decoding error is wrapped with the class name, and the outer catch
                        // then decides whether it propagates.
                        throw new IllegalStateException("Could not read data from " + classData.getName(), error);
                    }
                } catch (Throwable thrown) {
                    ((Dispatcher) owner.dispatcher).getClass();

                    // Failures propagate only for headers whose version is compatible with the
                    // default version. For other versions the error is dropped, result becomes
                    // null, and the method returns null.
                    if (version.isCompatibleWith(getDefaultVersion())) {
                        throw thrown;
                    }

                    result = null;
                }

                if (result != null) {
                    NameResolver nameTable = (NameResolver) result.nameResolver;
                    PackageData packageData = (PackageData) result.classData;
                    // These calls run only for their checks and possible exceptions, since their
                    // return values are not kept.
                    this.createVersionInfo(classData);
                    this.isCompatible(classData);
                    this.getFlags(classData);
                    PackagePartSource source = new PackagePartSource(classData, packageData, nameTable);
                    AssetLoader loader = owner;
                    String debugName = "scope for " + source + "" + fragment;
                    return new PackageMemberScope(fragment, packageData, nameTable, version, source, loader,
                            debugName, DefaultNames.INSTANCE);
                }
            }
        }
        return null;
    }

    /**
     * Same flow as createPackageScope, except that only the CLASS kind is accepted and decodeClass
     * does the decoding. The method returns a FacadeResult, or null when any step falls through.
     */
    public final FacadeResult loadMembers(ClassEntry classData) {

        ClassHeader header = classData.header;
        String[] strings = (String[]) header.strings;

        if (strings == null) {
            strings = (String[]) header.dataStrings;
        }

        if (strings != null) {
            ClassKind classKind = (ClassKind) header.kind;

            if (!(CLASS_KINDS.contains(classKind))) {
                strings = null;
            }
        }
        else {
            strings = null;
        }

        if (strings != null) {
            MetadataVersion version = (MetadataVersion) header.version;
            String[] extraStrings = (String[]) header.extraStrings;

            if (extraStrings != null) {
                DecodeResult result;

                try {
                    try {
                        result = ClassDecoder.decodeClass(strings, extraStrings);
                    } catch (InvalidDataException error) {
                        throw new IllegalStateException("Could not read data from " + classData.getName(), error);
                    }
                } catch (Throwable thrown) {
                    ((Dispatcher) owner.dispatcher).getClass();

                    if (version.isCompatibleWith(getDefaultVersion())) {
                        throw thrown;
                    }

                    result = null;
                }

                if (result != null) {
                    NameResolver nameTable = (NameResolver) result.nameResolver;
                    FacadeData classInfo = (FacadeData) result.classData;
                    this.createVersionInfo(classData);
                    this.isCompatible(classData);
                    this.getFlags(classData);
                    ClassFacadeInfo facadeInfo = new ClassFacadeInfo(classData);
                    return new FacadeResult(nameTable, classInfo, version, facadeInfo);
                }
            }
        }
        return null;
    }

    /**
     * Maps header flag bits to a category. Bit 64 without bit 32 gives 2, bit 16 without bit 32
     * gives 3, and anything else gives 1. For flags 80 (64 plus 16) the first test wins, giving 2.
     * For flags 96 (64 plus 32) both tests fail, giving 1.
     */
    public final int getFlags(ClassEntry data) {

        ((Dispatcher) owner.dispatcher).getClass();

        int flags = data.header.flags;
        if ((flags & 64) != 0 && (flags & 32) == 0) {
            return 2;
        }
        if ((flags & 16) != 0 && (flags & 32) == 0) {
            return 3;
        }
        return 1;
    }

    public final ClassMetadata createVersionInfo(ClassEntry data) {

        ((Dispatcher) owner.dispatcher).getClass();

        // A header version compatible with the default needs no metadata record, so null is
        // returned.
        if (((MetadataVersion) data.header.version).isCompatibleWith(getDefaultVersion())) {
            return null;
        }

        MetadataVersion version = (MetadataVersion) data.header.version;
        MetadataVersion latest = MetadataVersion.LATEST_VERSION;
        MetadataVersion expected = this.getDefaultVersion();
        MetadataVersion current = this.getDefaultVersion();
        boolean stable = version.isStable;
        current.getClass();

        MetadataVersion baseline;
        // Stable header versions use the latest version as the baseline, and unstable ones use the
        // initial version.
        if (stable) {
            baseline = latest;
        }
        else {
            baseline = MetadataVersion.INITIAL_VERSION;
        }

        int baselineMinor = baseline.minor;
        int currentMinor = current.minor;
        // Only minor and patch are compared, not major. With a baseline of 1.4.0 and a current of
        // 1.3.9, the higher minor picks the baseline. With 1.3.2 against 1.3.1, equal minors and a
        // higher patch also pick the baseline. Equal versions pick current.
        MetadataVersion newest = baselineMinor > currentMinor || baselineMinor >= currentMinor
                && baseline.patch > current.patch ? baseline
                : current;

        String name = data.getName();
        ClassId classId = ClassIdResolver.resolve(data.name);
        // The record holds the header version, the latest version, the expected default, the newer
        // of the two above, the class name and its resolved ClassId.
        return new ClassMetadata(version, latest, expected, newest, name, classId);
    }

    public final boolean isCompatible(ClassEntry data) {

        ((Dispatcher) owner.dispatcher).getClass();
        ((Dispatcher) owner.dispatcher).getClass();

        ClassHeader header = data.header;
        // True only when flag bit 2 is set and the header version equals VERSION_1_1_11.
        return (header.flags & 2) != 0
                && ((MetadataVersion) header.version).equals(VERSION_1_1_11);
    }
}
