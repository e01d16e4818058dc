package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;

import java.util.List;

/**
 * Completion of marking a number. The number is added to the list of its type and removed from the
 * opposite list, so notify and block stay mutually exclusive for it. Then a completion broadcast
 * is sent.
 */
class PhonebookBiz$4 extends ZTECallback<Result> {
    final PhonebookBiz this$0;
    final MarkNumberType val$type;
    final String val$number;

    public PhonebookBiz$4(PhonebookBiz this$0, MarkNumberType markNumberType, String number) {
        this.this$0 = this$0;
        this.val$type = markNumberType;
        this.val$number = number;
    }

    @Override // com.talletia.linkpro.compatible.ZTECallback
    public void onSuccess(Result result) {
        List<String> antiList = this.this$0.notifyList;
        List<String> list = this.this$0.blockList;
        if (this.val$type.isNotify()) {
            list = this.this$0.notifyList;
            antiList = this.this$0.blockList;
        }
        list.add(this.val$number);
        antiList.remove(this.val$number);
        SystemUtils.sendAppBroadcastAction("PhonebookBiz Mark Number Over");
    }
}
