/*
 * Caches the device phonebook and two number lists, notify and block, behind a process-wide
 * singleton, and resolves numbers to contact names. Loading is a chain of async callbacks.
 * checkState starts getPhonebooks. Its success stores the entries and requests the Notify list.
 * That success requests the Block list, and that success sets Loaded and broadcasts. Any failure
 * in the chain clears the phonebook and sets Failure. The next checkState then only resets to
 * notLoad, so a further checkState is needed to reload. storePhonebooks and resolveNamesFor share
 * `lock`, while the mark callbacks edit the two lists in place.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.phonebook.Phonebook;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;
import com.talletia.ztelink.reserved.manager.PhonebookManager;
import com.talletia.ztelink.reserved.utils.CodeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PhonebookBiz extends BaseBiz {
    public static PhonebookBiz instance;
    /**
     * Set to notLoad by the constructor through onStart, so the switch in checkState never sees
     * null.
     */
    public LoadState state;
    /**
     * TreeMap keyed by entry id, so values iterate in ascending id order; resolveNamesFor
     * therefore takes the lowest-id matching entry.
     */
    public Map<Long, Phonebook> phonebooks = new TreeMap();
    /**
     * Guards phonebooks while storePhonebooks rewrites it and resolveNamesFor reads it.
     */
    public Object lock = new Object();
    /**
     * Replaced wholesale by blockCallback on load, then edited in place by the mark and unmark
     * callbacks.
     */
    public List<String> blockList = new ArrayList();
    public List<String> notifyList = new ArrayList();
    /**
     * Last step of the load chain; only this success sets Loaded and sends the load-over
     * broadcast.
     */
    public ZTECallback<List<String>> blockCallback = new ZTECallback<List<String>>() {
        @Override // com.talletia.linkpro.compatible.ZTECallback
        public void onSuccess(List<String> numbers) {
            PhonebookBiz.this.blockList = numbers;
            PhonebookBiz.this.markLoaded();
        }

        @Override // com.talletia.linkpro.compatible.ZTECallback
        public void onFailure(int errorCode) {
            super.onFailure(errorCode);
            PhonebookBiz.this.markFailed();
        }
    };
    /**
     * Second step of the load chain; the block list is requested only after the notify list
     * arrives, so a notify failure never fetches it.
     */
    public ZTECallback<List<String>> notifyCallback = new ZTECallback<List<String>>() {
        @Override // com.talletia.linkpro.compatible.ZTECallback
        public void onSuccess(List<String> numbers) {
            PhonebookBiz.this.notifyList = numbers;
            PhonebookBiz.this.requestMarkNumber(MarkNumberType.Block, PhonebookBiz.this.blockCallback);
        }

        @Override // com.talletia.linkpro.compatible.ZTECallback
        public void onFailure(int errorCode) {
            super.onFailure(errorCode);
            PhonebookBiz.this.markFailed();
        }
    };

    public enum LoadState {
        notLoad,
        Loading,
        Loaded,
        Failure
    }

    public PhonebookBiz() {
        onStart();
    }

    /**
     * Lazily creates the single instance; the method and the inner block both lock the class
     * monitor, so only one instance is built.
     */
    public static synchronized PhonebookBiz getInstance() {
        PhonebookBiz phonebookBiz;
        synchronized (PhonebookBiz.class) {
            if (instance == null) {
                instance = new PhonebookBiz();
            }
            phonebookBiz = instance;
        }
        return phonebookBiz;
    }

    // Two numbers match when their last eight characters are equal.
    public boolean numbersMatch(String rawNumA, String rawNumB) {
        // Example: "0012345678" and "12345678" both reduce to "12345678" and match; "1234" and
        // "01234" are compared whole and do not match.
        String numA = rawNumA;
        String numB = rawNumB;
        if (numA.length() > 7) {
            numA = numA.substring(numA.length() - 8);
        }
        if (numB.length() > 7) {
            numB = numB.substring(numB.length() - 8);
        }
        return numA.equals(numB);
    }

    /**
     * Upper-cases first, so "p" and "e" pass like "P" and "E". "+" is allowed only as the first
     * character: "+8612" passes, "12+3" fails.
     */
    public boolean isValidNumber(String number) {
        return number != null && !number.isEmpty() && number.toUpperCase().matches("^[\\d#\\*\\+PE\\?][\\d#\\*PE\\?]{0,}$");
    }

    // Loads the phonebook, then the notify list, then the block list.
    public final void loadPhonebooks() {
        // First step of the chain; the phonebook is stored before the notify request, so names are
        // resolvable once lists start arriving.
        ZTECallback<List<Phonebook>> callback = new ZTECallback<List<Phonebook>>() {
            @Override // com.talletia.linkpro.compatible.ZTECallback
            public void onSuccess(List<Phonebook> data) {
                PhonebookBiz.this.storePhonebooks(data);
                PhonebookBiz.this.requestMarkNumber(MarkNumberType.Notify, PhonebookBiz.this.notifyCallback);
            }

            @Override // com.talletia.linkpro.compatible.ZTECallback
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                PhonebookBiz.this.markFailed();
            }
        };
        PhonebookManager.getInstance().getPhonebooks(callback);
    }

    public LoadState getState() {
        return this.state;
    }

    public final void requestMarkNumber(MarkNumberType type, ZTECallback<List<String>> callback) {
        PhonebookManager.getInstance().getMarkNumber(type, callback);
    }

    /**
     * Only the phonebook is cleared; blockList and notifyList keep whatever a previous load left
     * in them.
     */
    public final void markFailed() {
        this.phonebooks.clear();
        this.state = LoadState.Failure;
    }

    public final void markLoaded() {
        this.state = LoadState.Loaded;
        // Listeners receive the event name with an empty PollingData under the extra key "data".
        SystemUtils.sendAppBroadcastExtra("PhonebookBiz Load Phonebook Over", "data", new PollingData());
    }

    /**
     * Loading and Loaded fall to default and do nothing, so repeated calls during a load start no
     * second request.
     */
    public final void checkState() {
        HomeBiz.getInstance().getCurrentData();
        switch (this.state) {
            case notLoad:
                this.state = LoadState.Loading;
                loadPhonebooks();
                return;
            case Failure:
                onStart();
                return;
            default:
                return;
        }
    }

    /**
     * Case-sensitive substring match on the raw number or the decoded name; an empty key matches
     * every entry, since contains("") is true.
     */
    public ArrayList<PhonebookEntry> searchEntries(String key) {
        ArrayList<PhonebookEntry> result = new ArrayList<>();
        for (Phonebook book : this.phonebooks.values()) {
            String number = book.getNumber();
            String name = CodeUtils.decode(book.getName());
            if (number.contains(key) || name.contains(key)) {
                result.add(new PhonebookEntry(number, name));
            }
        }
        return result;
    }

    /**
     * Entries with a null or empty number are dropped, and a repeated id keeps the later entry
     * because put overwrites.
     */
    public void storePhonebooks(List<Phonebook> results) {
        synchronized (this.lock) {
            this.phonebooks.clear();
            for (Phonebook p : results) {
                if (p.getNumber() != null && !p.getNumber().isEmpty()) {
                    this.phonebooks.put(Long.valueOf(p.getId()), p);
                }
            }
        }
    }

    @Override // com.talletia.linkpro.message.BaseBiz
    public void onLogined() {
        checkState();
    }

    @Override // com.talletia.linkpro.message.BaseBiz
    public void onStart() {
        this.phonebooks.clear();
        this.blockList.clear();
        this.notifyList.clear();
        this.state = LoadState.notLoad;
    }

    /**
     * Splits on ";" and replaces each number with the first matching decoded name, or keeps the
     * number itself. Example: "0012345678;999" with an entry "12345678" named Ann gives "Ann;999".
     */
    public String resolveNamesFor(String numbers) {
        if (numbers == null || "".equals(numbers)) {
            return "";
        }
        String[] numberString = numbers.split(";");
        StringBuilder nameBuilder = new StringBuilder();
        synchronized (this.lock) {
            for (String number : numberString) {
                Boolean isSuccess = false;
                Iterator<Phonebook> it = this.phonebooks.values().iterator();
                while (it.hasNext()) {
                    Phonebook book = it.next();
                    if (numbersMatch(book.getNumber(), number)) {
                        nameBuilder.append(CodeUtils.decode(book.getName()));
                        isSuccess = true;
                    }
                    // Stops scanning at the first match so each number contributes at most one
                    // name.
                    if (isSuccess.booleanValue()) {
                        break;
                    }
                }
                if (!isSuccess.booleanValue()) {
                    nameBuilder.append(number);
                }
                nameBuilder.append(";");
            }
        }
        // Removes the ";" appended after the last number.
        nameBuilder.deleteCharAt(nameBuilder.length() - 1);
        return nameBuilder.toString();
    }

    /**
     * Handles a successful mark: the number goes into the list of its type and leaves the other
     * list, so a number is never in both.
     */
    static class MarkNumberCallback extends ZTECallback<Result> {
        final PhonebookBiz phonebookBiz;
        final MarkNumberType type;
        final String number;

        public MarkNumberCallback(PhonebookBiz phonebookBiz, MarkNumberType type, String number) {
            this.phonebookBiz = phonebookBiz;
            this.type = type;
            this.number = number;
        }

        @Override // com.talletia.linkpro.compatible.ZTECallback
        public void onSuccess(Result result) {
            // Defaults to the block list being the target; the notify type swaps the two.
            List<String> antiList = this.phonebookBiz.notifyList;
            List<String> list = this.phonebookBiz.blockList;
            if (this.type.isNotify()) {
                list = this.phonebookBiz.notifyList;
                antiList = this.phonebookBiz.blockList;
            }
            if (!list.contains(this.number)) {
                list.add(this.number);
            }
            // Removing a number absent from the opposite list does nothing.
            antiList.remove(this.number);
            SystemUtils.sendAppBroadcastAction("PhonebookBiz Mark Number Over");
        }
    }

    /**
     * Handles a successful unmark by removing the number from the list of its own type only.
     */
    static class UnmarkNumberCallback extends ZTECallback<Result> {
        final PhonebookBiz phonebookBiz;
        final MarkNumberType type;
        final String number;

        public UnmarkNumberCallback(PhonebookBiz phonebookBiz, MarkNumberType type, String number) {
            this.phonebookBiz = phonebookBiz;
            this.type = type;
            this.number = number;
        }

        @Override // com.talletia.linkpro.compatible.ZTECallback
        public void onSuccess(Result result) {
            List<String> antiList = this.phonebookBiz.blockList;
            if (this.type.isNotify()) {
                antiList = this.phonebookBiz.notifyList;
            }
            antiList.remove(this.number);
            SystemUtils.sendAppBroadcastAction("PhonebookBiz Mark Number Over");
        }
    }
}
