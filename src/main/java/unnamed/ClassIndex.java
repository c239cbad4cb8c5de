/*
 * Builds three TypeKey lookups once, from a ClassSource: accepted members grouped into lists, and
 * one accepted alias and one accepted item per key. Members are filtered through the EntryCache
 * and aliases and items through the listener passed in, so order matters: cache must exist before
 * the member pass. LinkedHashMaps keep the source order. Lookups only read these maps, while
 * getTypeKeys and getAliasKeys filter the source again on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ClassIndex implements KeyIndex {

    public final ClassSource source;

    /**
     * The listener passed to the constructor, stored as LambdaBase and cast back to
     * ContentListener wherever it filters aliases or items.
     */
    public final LambdaBase resolver;

    public final EntryCache cache;

    /**
     * TypeKey to an ArrayList of accepted MemberEntry objects, in source order.
     */
    public final LinkedHashMap itemsByType;

    public final LinkedHashMap aliasesByType;

    /**
     * TypeKey to one accepted ItemEntry.
     */
    public final LinkedHashMap entriesByKey;

    public ClassIndex(ClassSource kn, ContentListener jh) {
        source = kn;
        resolver = (LambdaBase) jh;
        cache = new EntryCache(7, this);

        // Group the accepted members by their key, keeping every member that shares a key
        final List members = kn.getMembers();
        final FilteringSequence memberSequence = Sequences.filter(new IterableSequence(1, members), cache);
        final LinkedHashMap memberMap = new LinkedHashMap<>();
        final FilteringIterator memberIterator = new FilteringIterator(memberSequence);
        while (memberIterator.hasNext()) {
            final Object member = memberIterator.next();
            final TypeKey key = ((MemberEntry) member).getKey();
            Object group = memberMap.get(key);
            if (group == null) {
                group = new ArrayList<>();
                memberMap.put(key, group);
            }
            ((List) group).add(member);
        }
        itemsByType = memberMap;

        // Accepted aliases by key; a later alias replaces an earlier one with the same key
        final List aliases = source.getAliases();
        final FilteringSequence aliasSequence = Sequences.filter(new IterableSequence(1, aliases), (ContentListener) resolver);
        final LinkedHashMap aliasMap = new LinkedHashMap<>();
        final FilteringIterator aliasIterator = new FilteringIterator(aliasSequence);
        while (aliasIterator.hasNext()) {
            final Object alias = aliasIterator.next();
            aliasMap.put(((AliasEntry) alias).getKey(), alias);
        }
        aliasesByType = aliasMap;

        final ArrayList entries = source.getItems();
        final LambdaBase filter = resolver;
        final ArrayList accepted = new ArrayList<>();
        for (Object entry : entries) {
            if ((Boolean) ((ContentListener) filter).apply(entry)) {
                accepted.add(entry);
            }
        }
        // Size the map for the accepted entries, but never below 16
        final int capacity = MapUtils.capacityFor(CollectionUtils.sizeOrDefault(accepted, 10));
        final int initialCapacity = capacity < 16 ? 16 : capacity;
        final LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (Object entry : accepted) {
            // With a duplicate key the later item replaces the value but keeps the first one's
            // place in iteration order.
            map.put(((ItemEntry) entry).getKey(), entry);
        }
        entriesByKey = map;
    }

    @Override
    public final Set getTypeKeys() {
        // Reads and filters the source members again on each call instead of using itemsByType, so
        // the result follows the source's current members.
        final List members = source.getMembers();
        final FilteringSequence sequence = Sequences.filter(new IterableSequence(1, members), cache);
        final LinkedHashSet keys = new LinkedHashSet<>();
        final FilteringIterator iterator = new FilteringIterator(sequence);
        while (iterator.hasNext()) {
            keys.add(((MemberEntry) iterator.next()).getKey());
        }
        return keys;
    }

    @Override
    public final ItemEntry getEntry(TypeKey typekey) {
        // Null when no accepted item has this key.
        return (ItemEntry) entriesByKey.get(typekey);
    }

    @Override
    public final Collection getItems(TypeKey typekey) {
        List items = (List) itemsByType.get(typekey);
        if (items != null) {
            // The stored list itself is returned, so a caller that changes it changes this index.
            return items;
        }
        return Lists.EMPTY;
    }

    @Override
    public final AliasEntry getAlias(TypeKey typekey) {
        return (AliasEntry) aliasesByType.get(typekey);
    }

    @Override
    public final Set getKeys() {
        // A live view of the map's keys: removing a key here removes that entry from entriesByKey.
        return entriesByKey.keySet();
    }

    @Override
    public final Set getAliasKeys() {
        final List aliases = source.getAliases();
        // Filters the same way as the constructor's alias pass but builds a new set each call.
        final FilteringSequence sequence = Sequences.filter(new IterableSequence(1, aliases), (ContentListener) resolver);
        final LinkedHashSet keys = new LinkedHashSet<>();
        final FilteringIterator iterator = new FilteringIterator(sequence);
        while (iterator.hasNext()) {
            keys.add(((AliasEntry) iterator.next()).getKey());
        }
        return keys;
    }
}
