/*
 * Holds a two-level category list: each top entry has an id, a name and a list of child entries. A
 * child entry prints itself as a brace-wrapped text of its three fields. That text is meant to be
 * read back with Gson by the page that receives it.
 */
package com.dratavio.yj.bean.respbean;

import com.telvanex.util.bean.BaseBean;

import java.util.List;

public class InfomationCateGoryListRespBean extends BaseRespBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        public String id;
        public String name;
        /**
         * Missing from the reply leaves child null, not empty.
         */
        public List<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean extends BaseBean {
            public String id;
            public String name;
            public String type;

            /**
             * The only constructor, so a child built in code must be given an id, name and type.
             */
            public ChildBean(String id, String name, String type) {
                this.id = id;
                this.name = name;
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            // Read back with Gson by the page that receives the child tabs as text
            @Override
            public String toString() {
                // For example, id 3, name News and type 1 print as {id='3', name='News',
                // type='1'}. A null field prints as 'null' in quotes, so a reader gets the text
                // null rather than a missing value.
                return "{id='" + id + "', name='" + name + "', type='" + type + "'}";
            }
        }
    }
}
