package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;

import java.util.List;

/**
 * Completion of unmarking a number. It is removed only from the list of its own type, and the same
 * broadcast as for marking is sent. remove() drops only the first occurrence.
 */
class PhonebookBiz$5 extends ZTECallback<Result> {
    final PhonebookBiz this$0;
    final MarkNumberType val$type;
    final String val$number;

    public PhonebookBiz$5(PhonebookBiz this$0, MarkNumberType markNumberType, String number) {
        this.this$0 = this$0;
        this.val$type = markNumberType;
        this.val$number = number;
    }

    @Override // com.talletia.linkpro.compatible.ZTECallback
    public void onSuccess(Result result) {
        List<String> antiList = this.this$0.blockList;
        if (this.val$type.isNotify()) {
            antiList = this.this$0.notifyList;
        }
        antiList.remove(this.val$number);
        SystemUtils.sendAppBroadcastAction("PhonebookBiz Mark Number Over");
    }
}
